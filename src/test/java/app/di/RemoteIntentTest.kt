/*
 * Tests remote intents in both directions over the watch link. A serialized RemoteIntent from the
 * watch on "/remote_intent/rpc" must start a phone activity at once. A phone app's request,
 * handled by OpenRemoteIntentService.onHandleWork, reports back through the ResultReceiver it
 * carries. That receiver runs on the main looper, so the tests idle it before reading the
 * collected result codes. A watch result, a refused action and a timeout each give one code.
 */
package app.di

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.google.android.gms.internal.wear_companion.ProxyComponentType
import com.google.android.gms.internal.wear_companion.RemoteIntent
import com.google.android.gms.internal.wear_companion.RemoteIntentResult
import com.google.android.gms.internal.wear_companion.ResultInfo
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Remote intents between the phone and a watch: the watch's open an activity on the phone, the phone's go to the watch. */
@RunWith(RobolectricTestRunner::class)
class RemoteIntentTest {

  @Test
  fun aWatchsRemoteIntentStartsThePhonesActivity() {
    val app = RuntimeEnvironment.getApplication()
    // The request's invocation id is "7", and the component type is ACTIVITY.
    val remoteIntent = RemoteIntent.zzc().zzb(Intent.ACTION_VIEW).zzg("https://example.com/a")
      .zzf(ProxyComponentType.ACTIVITY).setInvocationId("7").zzh()

    // No watch is paired in this test; the message is sent as from "watch1" on the RPC path.
    LinkWatches.send("watch1", "/remote_intent/rpc", remoteIntent.toByteArray())

    // The activity is read right after send, so the request has been handled by the time send
    // returns.
    val started = shadowOf(app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started.action)
    assertEquals(Uri.parse("https://example.com/a"), started.data)
    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
    // activity.
    assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
  }

  /** A phone app's browsable intent goes to the watch, and the watch's result reaches the app's receiver. */
  @Test
  fun thePhonesRemoteIntentReachesTheWatchAndItsResultComesBack() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    val results = mutableListOf<Int>()
    val service = Robolectric.buildService(OpenRemoteIntentService::class.java).create().get()

    // The request's RESULT_RECEIVER adds each result code to results.
    service.onHandleWork(remoteIntentRequest(Intent.ACTION_VIEW, results))
    val watchResult = RemoteIntentResult.newBuilder().setInvocationId("")
      .setResultInfo(ResultInfo.newBuilder().setSuccess(true).setCode(1).build()).build()
    val deadline = System.currentTimeMillis() + 5000
    // The result is sent again each round, up to five seconds, until the receiver has added a
    // code.
    while (results.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      LinkWatches.send("watch1", "/remote_intent/result", watchResult.toByteArray())
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // The receiver gets 0 for this success, not the watch's code 1.
    assertEquals(listOf(0), results)

    // Only ACTION_VIEW intents are sent: anything else fails at once.
    service.onHandleWork(remoteIntentRequest(Intent.ACTION_SEND, results))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(0, 1), results)
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }

  @Test
  fun aWatchThatNeverAnswersGetsAFailureAfterFiveSeconds() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    val results = mutableListOf<Int>()
    val service = Robolectric.buildService(OpenRemoteIntentService::class.java).create().get()

    service.onHandleWork(remoteIntentRequest(Intent.ACTION_VIEW, results))
    // Advancing the main looper's clock by six seconds passes the five-second wait with no answer
    // from the watch.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

    // With no answer the only code is 1, the same code a refused action gets.
    assertEquals(listOf(1), results)
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }

  /**
   * The request names "watch1" as the target node and wraps a browsable intent for an https URI.
   */
  private fun remoteIntentRequest(action: String, results: MutableList<Int>) =
    Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
      .putExtra("com.google.android.wearable.intent.extra.INTENT",
        Intent(action, Uri.parse("https://example.com/b")).addCategory(Intent.CATEGORY_BROWSABLE))
      .putExtra("com.google.android.wearable.intent.extra.NODE_ID", "watch1")
      .putExtra("com.google.android.wearable.intent.extra.RESULT_RECEIVER",
        object : ResultReceiver(Handler(Looper.getMainLooper())) {
          // The receiver's Handler is on the main looper, so codes arrive only when the tests idle
          // that looper.
          override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            results.add(resultCode)
          }
        })
}
