package wifi

import com.google.android.libraries.wear.companion.wificonnection.Security

/** One access point from the watch's scan. */
data class AccessPointInfo(
  val networkCredential: WifiNetworkCredential,
  val alreadyConnect: Boolean,
  val isSaved: Boolean,
  val signalStrength: Int,
) {
  /** Whether the phone can hand this network's credential to the watch (not enterprise EAP). */
  val isSupported: Boolean
    get() = networkCredential.security != Security.EAP
}
