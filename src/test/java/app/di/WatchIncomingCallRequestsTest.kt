package app.di

import android.telephony.SmsManager
import android.telephony.TelephonyManager
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.protobuf.CodedInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's incoming-call startup listener registers the watch's V1 call requests: a watch's quick
 * reply to a ringing call goes out as a text message, unless the watch bridges calls the V2 way, and
 * a phone status request is answered.
 */
@RunWith(RobolectricTestRunner::class)
class WatchIncomingCallRequestsTest {
  private val sms = shadowOf(SmsManager.getDefault())

  @After
  fun disconnectWatch() {
    LinkWatches.disconnect("watch1", "call_v2_capability")
    LinkWatches.disconnect("watch1", "v1_watch")
  }

  private fun quickReply(number: String, text: String) {
    setCallSync(true)
    sms.clearLastSentTextMessageParams()
    val request = DataMap().apply {
      putString("phoneNumber", number)
      putString("text", text)
    }
    LinkWatches.send("watch1", "/incomingcall/incoming_call/quick_reply", request.toByteArray())
  }

  @Test
  fun aWatchsQuickReplyGoesOutAsATextMessage() {
    idleUntil()
    quickReply("5550100", "Call you later")
    idleUntil { sms.lastSentTextMessageParams != null }
    assertEquals("5550100", sms.lastSentTextMessageParams.destinationAddress)
    assertEquals("Call you later", sms.lastSentTextMessageParams.text)
  }

  /** A watch with the V2 call capability gets its calls through the call bridge: its V1 requests are no longer heard. */
  @Test
  fun aV2WatchsV1RequestIsNotHeard() {
    idleUntil()
    LinkWatches.advertise("watch1", "call_v2_capability")
    idleUntil()
    quickReply("5550100", "Call you later")
    idleUntil()
    assertNull(sms.lastSentTextMessageParams)
  }

  /** The watch's phone status request (1 its id) gets the phone's call state back (1 the id, 2 the state: 0 idle). */
  @Test
  fun aWatchsPhoneStatusRequestGetsThePhonesCallState() {
    LinkWatches.advertise("watch1", "v1_watch")
    setCallSync(true)
    idleUntil() // the startup listener registers the V1 requests once it has fetched the call capability
    LinkWatches.send("watch1", "/incomingcall/incoming_call/phone_status_request", byteArrayOf(0x08, 7))
    idleUntil(10) { LinkWatches.lastSent("watch1", "/incomingcall/incoming_call/phone_status_result") != null }
    val result = CodedInputStream.newInstance(LinkWatches.lastSent("watch1", "/incomingcall/incoming_call/phone_status_result"))
    assertEquals(1 shl 3, result.readTag())
    assertEquals(7, result.readInt32())
    assertEquals(2 shl 3, result.readTag())
    assertEquals(TelephonyManager.CALL_STATE_IDLE, result.readEnum())
  }
}
