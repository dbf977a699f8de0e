package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * The watch's quick-reply request to a ringing call (V1 calls): the number to text and the text,
 * carried in a DataMap as the V1 start-call request is.
 */
class QuickReplyRequest private constructor(private val request: DataMap) {
  /** The text to send. */
  fun zzb(): String? = request.getString("text")

  /** The number to send it to. */
  fun zzc(): String? = request.getString("phoneNumber")

  override fun toString(): String = request.toString()

  companion object {
    fun zza(data: ByteArray): QuickReplyRequest = QuickReplyRequest(DataMap.fromByteArray(data))
  }
}
