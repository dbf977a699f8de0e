package wifi

import com.google.android.libraries.wear.companion.wificonnection.ConnectionError

/** Progress of one request to add a Wi-Fi network on the watch. */
sealed class AddNetworkResult {
  object Idle : AddNetworkResult()

  data class Adding(val network: WifiNetworkCredential) : AddNetworkResult()

  data class Success(val network: WifiNetworkCredential) : AddNetworkResult()

  data class Failure(val error: ConnectionError) : AddNetworkResult()
}
