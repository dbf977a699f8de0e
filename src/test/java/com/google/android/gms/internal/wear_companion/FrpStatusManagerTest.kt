/*
 * Checks FrpStatusManagerImpl's request loop with a fake sender, which records each node ID and
 * path it is given, and a registry that keeps the listener the manager adds. After start, one
 * status request goes out at once and a second after ten seconds of looper time. Once the watch's
 * answer reaches the captured listener, the result follows it, and another 60 seconds bring no new
 * request.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The factory reset protection status of the watch in setup: asked again every 10 s until the watch answers. */
@RunWith(RobolectricTestRunner::class)
class FrpStatusManagerTest {
  /**
   * Each entry joins the node ID and the path, e.g. "watch1" + "/setup/frp/status_request".
   */
  private val requests = mutableListOf<String>()
  private var listener: MessageClient.OnMessageReceivedListener? = null

  private val sender = object : MessageSender {
    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?): CurrentValueSingle<SuccessOrFailure?> {
      requests += "$nodeId$path"
      // Every send reports SUCCESS, so a repeated request can only come from the missing answer
      // and not from a failed send.
      return StateStore<SuccessOrFailure?>(SuccessOrFailure.SUCCESS).toSingle()
    }

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? = null
  }

  private val registry = object : MessageListenerRegistry {
    override fun addListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) =
      Tasks.forResult<Void?>(null).also { this@FrpStatusManagerTest.listener = listener }

    override fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {}
    override fun addService(pathPrefix: String, service: RequestService) {}
    override fun removeService(pathPrefix: String, service: RequestService) {}
  }

  @Test
  fun theWatchIsAskedAgainAfterTenSecondsWithoutAnAnswerAndItsAnswerIsFollowed() {
    val manager = FrpStatusManagerImpl(MainDispatcherHolder(Dispatchers.Main), sender, registry)
    manager.start("watch1")
    // Runs the work that start posted to the main looper, which sends the first request.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("watch1/setup/frp/status_request"), requests)

    // Advances the looper clock by ten seconds, which fires the retry and makes two requests.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    assertEquals(2, requests.size)

    val answer = FrpStatusMessage.newBuilder().setStatus(FrpStatusCode.PIN_OR_PATTERN_NEEDED).build().toByteArray()
    listener!!.onMessageReceived(object : MessageEvent {
      override fun getRequestId() = 0
      override fun getPath() = "/setup/frp/status"
      override fun getData() = answer
      override fun getSourceNodeId() = "watch1"
    })
    // Sixty seconds is six retry periods; the count staying at 2 shows the answer ended the
    // retries.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
    assertEquals(PinSetupState.PIN_OR_PATTERN_NEEDED, manager.result.value)
    assertEquals(2, requests.size)
  }
}
