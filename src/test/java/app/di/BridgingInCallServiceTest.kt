package app.di

import android.net.Uri
import android.os.Bundle
import android.telecom.Call
import android.telecom.InCallAdapter
import com.android.internal.telecom.IInCallAdapter
import com.google.android.gms.internal.wear_companion.CallAction
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.calling.service.BridgingInCallService
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Telecom hands the bridging in-call service a ringing call; a watch with the V2 call capability
 * answers it by the id the service gave the call.
 */
@RunWith(RobolectricTestRunner::class)
class BridgingInCallServiceTest {
  /** What the service asks of Telecom for the call, by method name. */
  private val telecomRequests = mutableMapOf<String, Array<Any?>>()

  @After
  fun disconnectWatch() {
    LinkWatches.disconnect("watch1", "call_v2_capability")
  }

  private fun ringingCall(): Call {
    val adapter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
      telecomRequests[method.name] = args ?: emptyArray()
      null
    } as IInCallAdapter
    // Telecom's constructor is package-private: the call is made as Telecom makes it.
    val call = ReflectionHelpers.callConstructor(Call::class.java,
      ClassParameter.from(Class.forName("android.telecom.Phone"), null), ClassParameter.from(String::class.java, "telecom1"),
      ClassParameter.from(InCallAdapter::class.java, InCallAdapter(adapter)), ClassParameter.from(String::class.java, "com.android.dialer"),
      ClassParameter.from(Int::class.javaPrimitiveType, 35))
    shadowOf(call).setState(Call.STATE_RINGING)
    shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setState(Call.STATE_RINGING)
      .setHandle(Uri.parse("tel:5550100")).build())
    return call
  }

  @Test
  fun aV2WatchAnswersTheRingingCall() {
    setCallSync(true)
    LinkWatches.advertise("watch1", "call_v2_capability")
    idleUntil()
    val service = Robolectric.buildService(BridgingInCallService::class.java).create().get()

    service.onCallAdded(ringingCall())
    val callId = checkNotNull((telecomRequests["putExtras"]?.get(1) as Bundle?)
      ?.getString("com.android.companion.datatransfer.contextsync.extra.CALL_ID")) { "the call has no id" }

    // The watch's call action request: 1 the call's id, 2 the action.
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply {
      writeString(1, callId)
      writeEnum(2, CallAction.ACTION_ANSWER.ordinal)
      flush()
    }
    LinkWatches.send("watch1", "/call/rpc/call_action_request", bytes.toByteArray())
    idleUntil { "answerCall" in telecomRequests }
    assertEquals(true, "answerCall" in telecomRequests)
  }
}
