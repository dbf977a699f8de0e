package com.google.android.gms.internal.wear_companion

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/**
 * The diagnostic logging consents stored in the `/system_logging/settings` data item: field 1 the
 * opt-in consent (used where opt-in is allowed), field 2 the reporting consent (used otherwise).
 * A missing item reads as both false.
 */
class GetCurrentConsentsWithReason(val optIn: Boolean, val reporting: Boolean) {

  /** A copy to change and write back as [ConsentUpdate.settings]. */
  fun toUpdate(): ConsentUpdate = ConsentUpdate(optIn, reporting)

  fun toByteArray(): ByteArray {
    val bytes = ByteArrayOutputStream()
    val output = CodedOutputStream.newInstance(bytes)
    if (optIn) output.writeBool(1, true)
    if (reporting) output.writeBool(2, true)
    output.flush()
    return bytes.toByteArray()
  }

  override fun toString(): String = "GetCurrentConsentsWithReason(optIn=$optIn, reporting=$reporting)"

  companion object {
    @JvmStatic
    fun parseFrom(data: ByteArray?): GetCurrentConsentsWithReason {
      var optIn = false
      var reporting = false
      if (data != null) {
        val input = CodedInputStream.newInstance(data)
        while (true) {
          val tag = input.readTag()
          when {
            tag == 0 -> break
            tag ushr 3 == 1 -> optIn = input.readBool()
            tag ushr 3 == 2 -> reporting = input.readBool()
            !input.skipField(tag) -> break
          }
        }
      }
      return GetCurrentConsentsWithReason(optIn, reporting)
    }
  }
}

/** A change of the stored logging consents; [settings] is the message to store. */
class ConsentUpdate(private var optIn: Boolean, private var reporting: Boolean) {
  fun setOptIn(value: Boolean): ConsentUpdate = apply { optIn = value }

  fun setReporting(value: Boolean): ConsentUpdate = apply { reporting = value }

  val settings: GetCurrentConsentsWithReason
    get() = GetCurrentConsentsWithReason(optIn, reporting)
}
