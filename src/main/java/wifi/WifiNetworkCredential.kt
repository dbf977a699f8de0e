package wifi

import com.google.android.libraries.wear.companion.wificonnection.Security

/**
 * A Wi-Fi network as the setup flow names it: its SSID, security, whether it is hidden and whether
 * it is the network the phone is connected to (synced to the watch as such).
 */
data class WifiNetworkCredential(
  val ssid: String,
  val security: Security,
  val hidden: Boolean = false,
  val connected: Boolean = false,
)
