/*
 * Runs a ringing call through BridgingInCallService end to end. A watch with the V2 call
 * capability is paired and announced, and the service receives a call built the way Telecom builds
 * it. The test reads the call record the service sends to the watch, then sends the watch's answer
 * request back and checks that the service passes an answer on to Telecom. Telecom's side is a
 * dynamic proxy that records each request by method name, which is how the test learns the id the
 * service gave the call.
 */
package app.di

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telecom.Call
import android.telecom.InCallAdapter
import com.android.internal.telecom.IInCallAdapter
import com.google.android.gms.internal.wear_companion.CallAction
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.calling.service.BridgingInCallService
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Telecom hands the bridging in-call service a ringing call: the paired watch with the V2 call
 * capability gets it and answers it by the id the service gave the call.
 */
@RunWith(RobolectricTestRunner::class)
class BridgingInCallServiceTest {
  /** What the service asks of Telecom for the call, by method name. */
  private val telecomRequests = mutableMapOf<String, Array<Any?>>()

  /**
   * Runs after each test, so the paired, capable watch does not carry over into other tests that
   * share the same links.
   */
  @After
  fun disconnectWatch() {
    LinkWatches.disconnect("watch1", "call_v2_capability")
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }

  private fun ringingCall(): Call {
    // Every call on the adapter is recorded and returns null, which suits its void methods; a
    // later request with the same name overwrites the earlier arguments.
    val adapter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
      telecomRequests[method.name] = args ?: emptyArray()
      null
    } as IInCallAdapter
    // Telecom's constructor is package-private: the call is made as Telecom makes it.
    val call = ReflectionHelpers.callConstructor(Call::class.java,
      ClassParameter.from(Class.forName("android.telecom.Phone"), null), ClassParameter.from(String::class.java, "telecom1"),
      ClassParameter.from(InCallAdapter::class.java, InCallAdapter(adapter)), ClassParameter.from(String::class.java, "com.android.dialer"),
      ClassParameter.from(Int::class.javaPrimitiveType, 35))
    // Both the call's state and its details are set to ringing, so whichever one the service reads
    // says the call is ringing.
    shadowOf(call).setState(Call.STATE_RINGING)
    shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setState(Call.STATE_RINGING)
      .setHandle(Uri.parse("tel:5550100")).build())
    return call
  }

  @Test
  fun theWatchGetsTheRingingCallAndAnswersIt() {
    setCallSync(true)
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    LinkWatches.advertise("watch1", "call_v2_capability")
    val app = RuntimeEnvironment.getApplication()
    // The paired-watches broadcast is aimed straight at the receiver class so the SDK learns of
    // the newly paired watch; the wait below then holds until the watch list is not empty.
    app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    val watchApi = (CompanionSdk.getApiProvider() as AppComponent).getWatchApi()
    idleUntil { watchApi.getPairedWatches().currentValue?.getOrNull().orEmpty().isNotEmpty() }
    val service = Robolectric.buildService(BridgingInCallService::class.java).create().get()

    service.onCallAdded(ringingCall())
    // The id is taken from the second argument of the service's putExtras request; a missing
    // bundle or key fails here with the given message rather than as a later null.
    val callId = checkNotNull((telecomRequests["putExtras"]?.get(1) as Bundle?)
      ?.getString("com.android.companion.datatransfer.contextsync.extra.CALL_ID")) { "the call has no id" }

    // The call as the watch gets it on /call/rpc/call: 2 its id, 5 the number, 14 the state (0 ringing).
    idleUntil { LinkWatches.lastSent("watch1", "/call/rpc/call") != null }
    val info = CodedInputStream.newInstance(LinkWatches.lastSent("watch1", "/call/rpc/call"))
    val fields = mutableMapOf<Int, Any>()
    while (!info.isAtEnd) {
      val tag = info.readTag()
      // The low three bits of a protobuf tag give the wire type (0 varint, 2 length-delimited) and
      // the rest give the field number; tag 18, for example, is field 2 with wire type 2. Other
      // wire types are skipped.
      when (tag and 7) {
        0 -> fields[tag ushr 3] = info.readInt64()
        2 -> fields[tag ushr 3] = info.readBytes().toStringUtf8()
        else -> info.skipField(tag)
      }
    }
    assertEquals(callId, fields[2])
    assertEquals("5550100", fields[5])
    assertEquals(0L, fields[14])

    // The watch's call action request: 1 the call's id, 2 the action.
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply {
      writeString(1, callId)
      // writeEnum writes the ordinal as a varint in field 2 of the request.
      writeEnum(2, CallAction.ACTION_ANSWER.ordinal)
      flush()
    }
    LinkWatches.send("watch1", "/call/rpc/call_action_request", bytes.toByteArray())
    // Waits until the service has passed the answer on to Telecom, which the recording proxy shows
    // as an answerCall entry.
    idleUntil { "answerCall" in telecomRequests }
    assertEquals(true, "answerCall" in telecomRequests)
  }
}
