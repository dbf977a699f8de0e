/*
 * Feeds a made-up message from a watch into the accounts message listener and checks whether the
 * accounts transfer controller leaves its idle state. A fake registry captures each listener by
 * its path prefix instead of registering it with a message client, so the test can call the
 * listener directly. Each test sends one message through request and inspects the controller's
 * idle flag, aborting any transfer it started.
 */
package app.di

import android.os.Looper
import com.google.android.gms.internal.wear_companion.AccountsMessageListener
import com.google.android.gms.internal.wear_companion.AccountsTransferStartup
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.RequestService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A watch asks the phone to start an accounts transfer: the transfer to that watch runs. */
@RunWith(RobolectricTestRunner::class)
class AccountsTransferRequestTest {
  /**
   * Keyed by path prefix; a later registration for the same prefix replaces the earlier listener.
   */
  private val registered = mutableMapOf<String, MessageClient.OnMessageReceivedListener>()
  private val registry =
    object : MessageListenerRegistry {
      // Returns an already completed task, so the caller sees the registration succeed at once.
      override fun addListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener): Task<Void?> {
        registered[pathPrefix] = listener
        return Tasks.forResult(null)
      }

      override fun addService(pathPrefix: String, service: RequestService) {}

      override fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {}

      override fun removeService(pathPrefix: String, service: RequestService) {}
    }
  private val component = CompanionSdk.getApiProvider() as AppComponent
  private val controller = AppComponent.accountsTransferController(component)

  private fun request(path: String, data: ByteArray) {
    // The fake registry is handed to nothing but this chain, so registration must happen while
    // this line runs; getValue below throws if no listener was added under that prefix.
    AccountsTransferStartup(AccountsMessageListener(registry, controller, AppComponent.getMainCoroutineDispatcher(component))).reset()
    // The listener is always looked up under the exact prefix while the message's path varies, so
    // the listener itself decides which paths it acts on.
    registered.getValue("/accounts/start_host_activity").onMessageReceived(
      object : MessageEvent {
        override fun getRequestId() = 0

        override fun getPath() = path

        override fun getData() = data

        override fun getSourceNodeId() = "watch8"
      }
    )
    // Runs the work the listener posted to the main looper, so the controller's state has settled
    // before the test asserts.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun theWatchsRequestStartsATransferToIt() {
    // Options that say supervised accounts are offered.
    request("/accounts/start_host_activity", byteArrayOf(10, 2, 8, 1))
    // The transfer waits for the accounts channel to the watch.
    assertFalse(controller.isIdle)
    // abort returns the controller to idle, so the started transfer does not outlive the test.
    controller.abort()
    assertTrue(controller.isIdle)
  }

  @Test
  fun optionsThatDoNotParseStillStartATransfer() {
    request("/accounts/start_host_activity", byteArrayOf(10, 5, 8))
    assertFalse(controller.isIdle)
    controller.abort()
  }

  @Test
  fun aMessageOnAnotherPathStartsNothing() {
    // This path only starts with the registered prefix, and the controller stays idle, so a longer
    // path is not taken as a request.
    request("/accounts/start_host_activity/other", ByteArray(0))
    assertEquals(true, controller.isIdle)
  }
}
