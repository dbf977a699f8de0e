package wifi

import reactive.StateFlow

/** The watch's Wi-Fi during setup: scan, add a network, sync a credential from the phone. */
interface WifiConnectionModel {
  val isSetupComplete: Boolean

  val wifiScanningState: StateFlow<ScanState>

  val wifiAddingState: StateFlow<AddNetworkResult>

  fun addWifiNetwork(networkInfo: WifiNetworkCredential, label: String?)

  fun cancelAddingWifiNetwork()

  fun retryScanningNetwork()

  fun syncWifiCredential(wifiNetworkInfo: WifiNetworkCredential): StateFlow<SyncResult>
}
