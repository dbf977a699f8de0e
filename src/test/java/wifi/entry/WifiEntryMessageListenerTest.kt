/*
 * Drives WifiEntryMessageListener under Robolectric with a fake listener registry and hand-built
 * message events, then checks which activities it starts. The fake registry records each path
 * prefix it is asked to listen on and reports success at once. Its other methods do nothing. Each
 * message goes straight into onMessageReceived with its DataMap serialized as the payload.
 * startedRequest takes the next started intent, so each assertion sees only what the send before
 * it started.
 */
package wifi.entry

import android.app.Application
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.RequestService
import com.google.android.gms.internal.wear_companion.WifiSecurityType
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity
import com.google.android.libraries.wear.companion.wifi.WifiEntryRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch asks for a Wi-Fi password: the entry screen opens, and once more after a failure. */
@RunWith(RobolectricTestRunner::class)
class WifiEntryMessageListenerTest {
  private val context: Application = RuntimeEnvironment.getApplication()
  /**
   * Filled by addListener in call order, so the assertion after reset sees exactly the prefixes
   * that were registered.
   */
  private val prefixes = mutableListOf<String>()
  private val registry =
    object : MessageListenerRegistry {
      override fun addListener(
        pathPrefix: String,
        listener: MessageClient.OnMessageReceivedListener,
      ): Task<Void?> {
        prefixes += pathPrefix
        // Returns an already completed task, so no real Wearable connection is needed for the
        // registration to finish.
        return Tasks.forResult(null)
      }

      override fun addService(pathPrefix: String, service: RequestService) {}

      override fun removeListener(
        pathPrefix: String,
        listener: MessageClient.OnMessageReceivedListener,
      ) {}

      override fun removeService(pathPrefix: String, service: RequestService) {}
    }
  private val listener = WifiEntryMessageListener(context, registry)

  private fun send(path: String, data: DataMap) =
    listener.onMessageReceived(
      object : MessageEvent {
        override fun getRequestId() = 0

        override fun getPath() = path

        override fun getData(): ByteArray = data.toByteArray()

        // This node id shows up as the first field of each expected WifiEntryRequest.
        override fun getSourceNodeId() = "watch1"
      }
    )

  private fun startedRequest(): WifiEntryRequest? {
    // nextStartedActivity removes the intent it returns, so null means nothing was started since
    // the previous call.
    val intent = shadowOf(context).nextStartedActivity ?: return null
    assertEquals(WifiEntryActivity::class.java.name, intent.component!!.className)
    return intent.getParcelableExtra("WIFI_ENTRY_REQUEST")
  }

  @Test
  fun manualEntryOpensTheScreenAndOneFailedSettingOpensItForARetry() {
    listener.reset()
    // A one-item list means construction registered nothing and reset registered the prefix
    // exactly once.
    assertEquals(listOf("/wifi"), prefixes)

    send(
      "/wifi/wifi_manual_entry",
      DataMap().apply {
        putString("SSID", "Home")
        putInt("SECURITY", WifiSecurityType.SECURITY_PSK.number)
      },
    )
    assertEquals(
      WifiEntryRequest("watch1", "Home", WifiSecurityType.SECURITY_PSK, false, false),
      startedRequest(),
    )

    val failed =
      DataMap().apply {
        putString("SSID", "Home")
        putInt("SECURITY", WifiSecurityType.SECURITY_PSK.number)
        // This is the setting result the test sends as a failed report.
        putInt("SETTING_RESULT", 3)
      }
    send("/wifi/wifi_report_setting_result", failed)
    // After one failed report the screen opens again for the same watch, SSID and security. Only
    // the last flag differs, and it is now true.
    assertEquals(
      WifiEntryRequest("watch1", "Home", WifiSecurityType.SECURITY_PSK, false, true),
      startedRequest(),
    )
    // Sending the same failed report again starts nothing, so a manual entry gets only one retry.
    send("/wifi/wifi_report_setting_result", failed)
    assertNull(startedRequest())
  }
}
