/*
 * Tests WifiSetupController as the phone side of a message protocol, with the test playing the
 * watch. Outgoing messages are recorded in sent as the node id plus the path, together with their
 * payload, and each send answers with whatever sendResult holds at that moment. Incoming messages
 * go to the listener that the controller registered for their path. Scanning starts when
 * wifiScanningState gets a subscriber and stops when that subscription is disposed. Adding a
 * network sends a DataMap request, and its outcome arrives later as a setting-result message.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import com.google.android.libraries.wear.companion.wificonnection.Security
import com.google.android.libraries.wear.companion.wificonnection.WifiScanningFailureReason
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Int32Value
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wifi.AccessPointInfo
import wifi.AddNetworkResult
import wifi.ScanState
import wifi.SyncResult
import wifi.WifiNetworkCredential

/** The watch's Wi-Fi during setup: scanning through the watch and adding a network to it. */
@RunWith(RobolectricTestRunner::class)
class WifiSetupControllerTest {
  /**
   * Each entry is "watch1" followed by the path, paired with the payload; the tests take entries
   * off the front in order.
   */
  private val sent = mutableListOf<Pair<String, ByteArray>>()
  /**
   * Read at each send, so a test can flip it between calls to make the next send fail.
   */
  private var sendResult = SuccessOrFailure.SUCCESS
  /**
   * Keyed by path prefix. removeListener drops entries by listener value, and the first test
   * expects the map to be empty once the scan subscription ends.
   */
  private val listeners = mutableMapOf<String, MessageClient.OnMessageReceivedListener>()

  /** Built as the SDK builds it (its component's injector), then talking to this test as the watch. */
  private val controller =
    WifiSetupController("watch1").apply {
      // Unconfined runs the controller's main-dispatcher work inline, so its state is current
      // right after each call.
      mainCoroutineDispatcher = MainDispatcherHolder(Dispatchers.Unconfined)
      messageClientSender =
        object : MessageSender {
          // Records the send before returning. The Single holds sendResult as it was at the call,
          // while the current-value lambda reads it when asked.
          override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?) =
            CurrentValueSingle<SuccessOrFailure?>(Single.just(sendResult)) { sendResult }.also { sent += "$nodeId$path" to payload }

          // The suspending send is not used here and answers null.
          override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray) = null
        }
      messageClientReceiver =
        object : MessageListenerRegistry {
          override fun addListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener): Task<Void?> {
            listeners[pathPrefix] = listener
            // Returns an already completed task, so registration counts as done at once.
            return Tasks.forResult(null)
          }

          override fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {
            listeners.values.remove(listener)
          }

          override fun addService(pathPrefix: String, service: RequestService) = Unit

          override fun removeService(pathPrefix: String, service: RequestService) = Unit
        }
    }

  /**
   * Hands data to the listener registered for exactly that path; getValue throws if the controller
   * has not registered one there.
   */
  private fun watchSends(path: String, data: ByteArray) =
    listeners.getValue(path).onMessageReceived(
      object : MessageEvent {
        override fun getRequestId() = 0

        override fun getPath() = path

        override fun getData() = data

        override fun getSourceNodeId() = "watch1"
      }
    )

  /**
   * Encodes one access point by hand: ssid as string field 1, security as enum field 2, connected
   * as bool field 3 and strength as int32 field 5.
   */
  private fun accessPoint(ssid: String, security: AccessPointSecurity, connected: Boolean, strength: Int): ByteArray {
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply {
      writeString(1, ssid)
      writeEnum(2, security.number)
      writeBool(3, connected)
      writeInt32(5, strength)
      flush()
    }
    return bytes.toByteArray()
  }

  /**
   * A DataMap setting result for the Home network; reason defaults to 0.
   */
  private fun settingResult(result: Int, reason: Int = 0) =
    DataMap().apply {
      putString("SSID", "Home")
      putInt("SETTING_RESULT", result)
      putInt("SETTING_FAILURE_REASON", reason)
    }.toByteArray()

  @Test
  fun scansTheWatchsAccessPointsAndAddsANetworkToIt() {
    // Subscribing starts the scan: the state turns to Scanning and a start message goes out.
    val scan = controller.wifiScanningState.subscribe {}
    assertEquals(ScanState.Scanning, controller.wifiScanningState.currentValue)
    val (to, duration) = sent.removeAt(0)
    assertEquals("watch1/wifi/wifi_start_scan", to)
    // The start payload is an Int32Value holding 30.
    assertEquals(30, Int32Value.parseFrom(duration).value)

    // The results are a repeated bytes field 1 that holds one encoded access point per entry.
    val results = ByteArrayOutputStream()
    CodedOutputStream.newInstance(results).apply {
      writeByteArray(1, accessPoint("Home", AccessPointSecurity.SECURITY_PSK, true, -40))
      writeByteArray(1, accessPoint("Office", AccessPointSecurity.SECURITY_EAP, false, -70))
      flush()
    }
    watchSends("/wifi/wifi_scan_results", results.toByteArray())
    val home = WifiNetworkCredential("Home", Security.PSK)
    // Only Home appears in the Success list; the EAP network Office is not in it.
    assertEquals(ScanState.Success(listOf(AccessPointInfo(home, true, false, -40))), controller.wifiScanningState.currentValue)

    controller.addWifiNetwork(home, "secret")
    assertEquals(AddNetworkResult.Adding(home), controller.wifiAddingState.currentValue)
    val (addTo, request) = sent.removeAt(0)
    assertEquals("watch1/wifi/wifi_add_network", addTo)
    val settings = DataMap.fromByteArray(request)
    // The request carries the SSID, the password and the PSK security number.
    assertEquals(listOf("Home", "secret", WifiSecurityType.SECURITY_PSK.number), listOf(settings.getString("SSID"), settings.getString("PASSWORD"), settings.getInt("SECURITY")))

    // The controller turns this result into Success and counts setup as complete.
    watchSends("/wifi/wifi_report_setting_result", settingResult(2))
    assertEquals(AddNetworkResult.Success(home), controller.wifiAddingState.currentValue)
    assertTrue(controller.isSetupComplete)

    // Disposing the subscription sends the stop message and unregisters every listener.
    scan.dispose()
    assertEquals("watch1/wifi/wifi_stop_scan", sent.removeAt(0).first)
    assertTrue(listeners.isEmpty())
  }

  @Test
  fun aFailedStartCanBeRetriedAndRefusedOrUnsentRequestsFail() {
    // The start message fails, so the first subscription ends in START_SCAN_FAILED.
    sendResult = SuccessOrFailure.FAILURE
    controller.wifiScanningState.subscribe {}
    assertEquals(ScanState.Failed(WifiScanningFailureReason.START_SCAN_FAILED), controller.wifiScanningState.currentValue)
    sendResult = SuccessOrFailure.SUCCESS
    sent.clear()
    // retryScanningNetwork sends the start message again and returns the state to Scanning.
    controller.retryScanningNetwork()
    assertEquals(ScanState.Scanning, controller.wifiScanningState.currentValue)
    assertEquals("watch1/wifi/wifi_start_scan", sent.removeAt(0).first)
    // A payload that does not parse as scan results ends the scan in FETCH_ACCESS_POINTS_FAILED.
    watchSends("/wifi/wifi_scan_results", byteArrayOf(0x0a, 0x7f))
    assertEquals(ScanState.Failed(WifiScanningFailureReason.FETCH_ACCESS_POINTS_FAILED), controller.wifiScanningState.currentValue)

    val home = WifiNetworkCredential("Home", Security.PSK)
    controller.addWifiNetwork(home, "wrong")
    // A second add while the first is still waiting for its result is refused with
    // EXISTING_REQUEST_IN_PROGRESS.
    controller.addWifiNetwork(home, "again")
    assertEquals(AddNetworkResult.Failure(ConnectionError.EXISTING_REQUEST_IN_PROGRESS), controller.wifiAddingState.currentValue)
    // The failure the watch reports replaces that state with the auth error.
    watchSends("/wifi/wifi_report_setting_result", settingResult(3, 2))
    assertEquals(AddNetworkResult.Failure(ConnectionError.WIFI_CONNECTION_AUTH_ERROR), controller.wifiAddingState.currentValue)

    sendResult = SuccessOrFailure.FAILURE
    // A send that fails gives COMMUNICATION_ERROR at once and leaves setup incomplete.
    controller.addWifiNetwork(home, "secret")
    assertEquals(AddNetworkResult.Failure(ConnectionError.COMMUNICATION_ERROR), controller.wifiAddingState.currentValue)
    assertTrue(!controller.isSetupComplete)
    // Without Play services on the phone its credential is not synced to the watch.
    assertEquals(SyncResult.Failure, controller.syncWifiCredential(home).currentValue)
  }
}
