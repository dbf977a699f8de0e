package wifi

import com.google.android.libraries.wear.companion.wificonnection.WifiScanningFailureReason

/** State of the watch's Wi-Fi scan as the phone sees it. */
sealed class ScanState {
  object NotScanning : ScanState()

  object Scanning : ScanState()

  /** The watch reported these access points. */
  data class Success(val networks: List<AccessPointInfo>) : ScanState()

  data class Failed(val reason: WifiScanningFailureReason) : ScanState()
}
