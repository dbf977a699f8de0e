package wifi

import com.google.android.libraries.wear.companion.wificonnection.Security

/** A Wi-Fi network as the setup flow names it: its SSID, security and whether it is hidden. */
data class WifiNetworkCredential(
  val ssid: String,
  val security: Security,
  val hidden: Boolean = false,
)
