/*
 * Exercises the V2 call bridge under Robolectric. A fake CallSession records what the bridge asks
 * of it, and LinkWatches plays a watch that advertises call_v2_capability and sends RPC messages
 * built with protobuf's CodedOutputStream. The tests poll the main looper until the call reacts.
 * Call sync is switched on before the watch sends anything. The call session controller comes from
 * the shared AppComponent and keeps its state between tests, so one test stops it first. The last
 * test drives CallActionListener directly, with a CallController that counts answers.
 */
package app.di

import android.os.Looper
import app.call.CallController
import app.incomingcall.handler.CallActionListener
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.CallAction
import com.google.android.gms.internal.wear_companion.CallRequest2
import com.google.android.gms.internal.wear_companion.CallServiceDefinitions
import com.google.android.gms.internal.wear_companion.CallSession
import com.google.android.gms.internal.wear_companion.CallSessionController
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.ConnectionState2
import com.google.android.gms.internal.wear_companion.RejectReason
import com.google.android.gms.internal.wear_companion.ServiceLauncher
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.MessageEvent
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch with the V2 call capability has its call requests (here: reject with a text message) reach the phone's call. */
@RunWith(RobolectricTestRunner::class)
class WatchCallRequestsTest {
  /**
   * The cast works because the SDK's api provider is the app's AppComponent, whose static provider
   * getters the tests use.
   */
  private val component = CompanionSdk.getApiProvider() as AppComponent

  /** A call as Telecom hands it to the bridge: it records what the watch asks of it. */
  private class Call(private val id: String, private val state: ConnectionState2 = ConnectionState2.STATE_RINGING) : CallSession {
    /**
     * Stays null until sendInfo is called, and the reject test polls on it.
     */
    var info: Pair<RejectReason, String>? = null
    var disconnected = false

    override fun answer() {}
    /**
     * Returns the default CallRequest2, so the fake keeps no audio state.
     */
    override fun createAudio(enabled: Boolean): CallRequest2 = CallRequest2.getDefaultInstance()
    override fun disconnect() {
      disconnected = true
    }
    override fun getCallInfo() = state
    override fun getCallId() = id
    override fun getNumber() = "com.example.dialer"
    override fun isMuted() = false
    override fun isOnHold() = false
    override fun playDtmf(tone: Char) {}
    override fun sendInfo(reason: RejectReason, text: String) {
      info = reason to text
    }
    override fun setMutedState(muted: Boolean) {}
    override fun setOnHold(onHold: Boolean) {}
  }

  @After
  fun disconnectWatch() {
    // Withdraws the capability a test advertised, so the next test starts without a V2 watch.
    LinkWatches.disconnect("watch1", "call_v2_capability")
  }

  /** The watch's reject request: 1 call id, 2 reason, 3 text message. */
  private fun reject(callId: String, reason: RejectReason, text: String): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    out.writeString(1, callId)
    // reason.number is the proto enum number, whereas action() below writes the ordinal.
    out.writeEnum(2, reason.number)
    out.writeString(3, text)
    out.flush()
    return bytes.toByteArray()
  }

  @Test
  fun watchsRejectWithATextReachesTheCall() {
    val settingManager = AppComponent.getSettingManagerProvider(component).get()
    // await() blocks until the shared setting is stored, so call sync is on before the watch's
    // request arrives.
    runBlocking { settingManager.setShared(SyncApi.SETTING_CALL_SYNC, true).await() }
    val call = Call("call1")
    (AppComponent.callSessionControllerProvider(component).get() as CallSessionController).bind(call)

    LinkWatches.advertise("watch1", "call_v2_capability")
    // Lets the SDK handle the advertised capability before the reject is sent.
    shadowOf(Looper.getMainLooper()).idle()
    LinkWatches.send("watch1", CallServiceDefinitions.callRejectRpc.path, reject("call1", RejectReason.REJECT_REASON_DECLINED, "In a meeting"))

    // Polls for up to five seconds; if no info arrives, the assertion fails against null.
    val deadline = System.currentTimeMillis() + 5000
    while (call.info == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    assertEquals(RejectReason.REJECT_REASON_DECLINED to "In a meeting", call.info)
  }

  /** The watch's call action request: 1 call id, 2 action. */
  private fun action(callId: String, action: CallAction): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    out.writeString(1, callId)
    // The ordinal is written as the wire value, so CallAction's declaration order must match the
    // numbers the receiver expects.
    out.writeEnum(2, action.ordinal)
    out.flush()
    return bytes.toByteArray()
  }

  /** A call the user ended on the watch before the phone tracked it is ended as it dials, for three seconds. */
  @Test
  fun aCallEndedOnTheWatchIsEndedAsItDialsWithinThreeSeconds() {
    setCallSync(true)
    val controller = AppComponent.callSessionControllerProvider(component).get() as CallSessionController
    // No call is tracked (the SDK's component outlives a test), as when the in-call service starts.
    controller.stop()
    LinkWatches.advertise("watch1", "call_v2_capability")
    idleUntil()
    // The call id is empty because no call is tracked for the disconnect to name.
    val endCall = action("", CallAction.ACTION_DISCONNECT)

    LinkWatches.send("watch1", CallServiceDefinitions.callActionRpc.path, endCall)
    idleUntil()
    // Two seconds later is still inside the three-second window, so a call that starts dialing now
    // is ended.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    val dialing = Call("call2", ConnectionState2.STATE_DIALING)
    controller.bind(dialing)
    assertEquals(true, dialing.disconnected)

    // The disconnect is sent again to start a fresh window. Four seconds then pass, beyond three,
    // so the next dialing call stays up.
    LinkWatches.send("watch1", CallServiceDefinitions.callActionRpc.path, endCall)
    idleUntil()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    val later = Call("call3", ConnectionState2.STATE_DIALING)
    controller.bind(later)
    assertEquals(false, later.disconnected)
  }

  /** A watch's answer (the call action listener below Android 12) answers once; a later change of call sync repeats nothing. */
  @Test
  fun aWatchsAnswerAnswersOnceAcrossLaterSettingChanges() {
    setCallSync(true)
    var answered = 0
    val telephony = object : CallController {
      // onStart counts answers; the other callbacks play no part here.
      override fun onStart() { answered++ }
      override fun onStop() {}
      override fun onDestroy() {}
    }
    val app = RuntimeEnvironment.getApplication()
    val listener = CallActionListener(app, telephony, ServiceLauncher(app), AppComponent.getSettingManagerProvider(component).get())
    // The message is handed to the listener directly rather than through LinkWatches.
    listener.onMessageReceived(object : MessageEvent {
      override fun getRequestId() = 0
      override fun getPath() = CallServiceDefinitions.callActionRpc.path
      override fun getData() = action("call1", CallAction.ACTION_ANSWER)
      override fun getSourceNodeId() = "watch1"
    })
    idleUntil { answered > 0 }
    // Turning call sync off and on again must not replay the earlier answer, so answered stays 1.
    setCallSync(false)
    setCallSync(true)
    idleUntil()
    assertEquals(1, answered)
  }
}
