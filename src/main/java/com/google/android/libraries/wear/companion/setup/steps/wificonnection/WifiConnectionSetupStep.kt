package com.google.android.libraries.wear.companion.setup.steps.wificonnection

import app.setup.SetupStep
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import reactive.StateFlow
import wifi.AddNetworkResult
import wifi.ScanState
import wifi.SyncResult
import wifi.WifiNetworkCredential

/** The setup step that hands the phone's Wi-Fi network to the watch. */
interface WifiConnectionSetupStep : SetupStep {
  /** Whether the watch is on a Wi-Fi network yet. */
  enum class Status {
    DISCONNECTED,
    CONNECTED,
  }

  val status: StateFlow<Status>

  /** The watch's scan for networks. */
  val wifiScanningState: StateFlow<ScanState>

  /** The latest request to add a network on the watch. */
  val wifiAddingState: StateFlow<AddNetworkResult>

  /** The phone's own network handed to the watch, as the setup state follows it. */
  val connectedWifiSyncingState: StateFlow<ConnectedWifiSyncingState?>

  fun retryScanningNetworks()

  fun addWifiNetwork(networkInfo: WifiNetworkCredential, password: String?)

  fun syncWifiCredential(networkInfo: WifiNetworkCredential): StateFlow<SyncResult>

  fun skip()

  fun finish()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
