/*
 * Hands a carrier-change broadcast straight to CarrierChangedReceiver and expects the SDK to write
 * the phone's emergency numbers to the /emergency_number/all phone item. It then decodes that
 * item's protobuf bytes by hand. Telephony support, the phone permissions and one number on the
 * shadow TelephonyManager are set up first.
 */
package app.di

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.google.android.gms.wearable.LinkWatches
import com.google.protobuf.CodedInputStream
import com.google.android.libraries.wear.companion.emergency.listener.CarrierChangedReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTelephonyManager

/** A change of the phone's carrier syncs the phone's emergency numbers to the watches. */
@RunWith(RobolectricTestRunner::class)
class EmergencyNumberSyncTest {
  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun aCarrierChangeSyncsTheEmergencyNumbers() {
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
      Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS)
    ShadowTelephonyManager.setEmergencyNumberList(mapOf(1 to listOf(emergencyNumber("911"))))

    CarrierChangedReceiver().onReceive(app, Intent("android.telephony.action.DEFAULT_SUBSCRIPTION_CHANGED"))
    idleUntil { LinkWatches.phoneItem("/emergency_number/all") != null }

    // EmergencyNumberList: 1 the numbers; each number: 1 the number, 2 country ISO, 8 subscription id.
    val list = CodedInputStream.newInstance(LinkWatches.phoneItem("/emergency_number/all"))
    // (1 shl 3) or 2 gives tag 10, which is field 1 with wire type 2: a length-delimited nested
    // number message.
    assertEquals(1 shl 3 or 2, list.readTag())
    val number = CodedInputStream.newInstance(list.readByteArray())
    val fields = mutableMapOf<Int, Any>()
    while (!number.isAtEnd) {
      val tag = number.readTag()
      // The field number is tag ushr 3. Wire type 2 is read as UTF-8 text and any other type as an
      // int32 varint, so fields maps 1 to "911", 2 to "us" and 8 to 1.
      fields[tag ushr 3] = if (tag and 7 == 2) number.readBytes().toStringUtf8() else number.readInt32()
    }
    assertEquals("911", fields[1])
    assertEquals("us", fields[2])
    assertEquals(1, fields[8])
  }

  private fun emergencyNumber(number: String): android.telephony.emergency.EmergencyNumber =
    android.telephony.emergency.EmergencyNumber(number, "us", "", 1, emptyList(), 1, 0)
}
