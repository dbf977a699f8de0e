package wifi.entry

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.WifiNetworkSettings
import com.google.android.gms.internal.wear_companion.WifiSecurityType
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity
import com.google.android.libraries.wear.companion.wifi.WifiEntryRequest
import res.R

/**
 * Presents the business logic for a WiFi entry request based on the data parsed from the intent
 * that contains the request, for example, password field visibility based on the selected security
 * mode.
 *
 * @param context the context to use
 * @param messageClientSender the message sender for sending messages to the requesting node
 */
class WifiEntryPresenter(
    private val context: Context,
    private val messageClientSender: MessageSender,
) {
  /**
   * All three are set only by initFromIntent; calling any other method first throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var viewClient: WifiEntryView
  private lateinit var wifiEntryRequest: WifiEntryRequest
  private lateinit var securityType: WifiSecurityType

  /**
   * Initializes the presenter based on the given intent.
   *
   * @param intent the intent containing the entry request
   * @param viewClient the view client to use for UI updates
   */
  fun initFromIntent(intent: Intent, viewClient: WifiEntryView) {
    this.viewClient = viewClient
    val request =
        intent.getParcelableExtra<WifiEntryRequest>("WIFI_ENTRY_REQUEST")
            ?: throw IllegalStateException("Missing WiFi entry request extra ")
    wifiEntryRequest = request
    // Starts as the requested type; setSecurityType may replace it before addNetwork sends it.
    securityType = wifiEntryRequest.security

    // When isRetry is true, the retry dialog is shown; its positive button leads to showWifiDetails
    // through DialogButtonListener.
    if (!request.isRetry) {
      // A hidden network shows a placeholder label instead of the requested SSID.
      val wifiNetwork =
          if (request.isHidden) context.getString(R.string.hidden_network)
          else request.ssid
      viewClient.showWifiEntryDialog(wifiNetwork, request.security, request.isHidden)
      updateViews()
    } else {
      viewClient.showRetryDialog()
    }
  }

  /** Sends a cancellation message to the requesting node and finishes the activity. */
  fun cancel() {
    messageClientSender.sendMessage(
        wifiEntryRequest.sourceNodeId,
        "/wifi/wifi_request_cancelled", ByteArray(0), null)
    (viewClient as WifiEntryActivity).finish()
  }

  /**
   * Builds the network settings including the passed in password, sends them to the requesting
   * node and finishes the activity.
   *
   * @param ssid the ssid the user entered, used for hidden networks
   * @param password the password user entered
   */
  fun addNetwork(ssid: String, password: String) {
    // For a hidden network the ssid entered by the user is used, otherwise the requested one
    val ssid =
        if (wifiEntryRequest.isHidden) {
          ssid
        } else {
          wifiEntryRequest.ssid
        }
    val settings =
        WifiNetworkSettings.newBuilder().run {
          setSsid(ssid)
          // Security type from the request or as set via setSecurityType
          setSecurity(securityType)
          setPassword(password)
          setHiddenNetwork(wifiEntryRequest.isHidden)
          build()
        }

    // The serialized settings are the payload of the add-network message.
    val settingsArray = settings.toByteArray()
    messageClientSender.sendMessage(
        wifiEntryRequest.sourceNodeId,
        "/wifi/wifi_add_network",
        settingsArray, null)
    (viewClient as WifiEntryActivity).finish()
  }

  /** Shows the entry dialog with the requested SSID and security type as a visible network. */
  fun showWifiDetails() {
    // Passes false as the hidden flag, but updateViews still checks the request's own flag before
    // showing the security type layout.
    viewClient.showWifiEntryDialog(wifiEntryRequest.ssid, wifiEntryRequest.security, false)
    updateViews()
  }

  /** Updates the view to show SSID and Security mode by hiding password field for no_security. */
  private fun updateViews() {
    // Password field is hidden in case of Security type SECURITY_NONE or SECURITY_OWE (Open Network)
    viewClient.setPasswordVisible(
        wifiEntryRequest.security != WifiSecurityType.SECURITY_NONE &&
            wifiEntryRequest.security != WifiSecurityType.SECURITY_OWE)
    // The security type picker appears only for hidden networks.
    if (wifiEntryRequest.isHidden) {
      viewClient.showSecurityTypeLayout()
    }
  }

  /**
   * Sets the security type and updates the visibility of the password layout based on the new
   * security type.
   *
   * @param securityType the new security type
   */
  fun setSecurityType(securityType: WifiSecurityType) {
    // Stored so that addNetwork sends the chosen type instead of the requested one.
    this.securityType = securityType

    // Hide the password if the security type is none or OWE.
    val passwordVisible =
        when (securityType) {
          // OWE networks are open and need no password, so the field is hidden as for
          // SECURITY_NONE.
          WifiSecurityType.SECURITY_NONE,
          WifiSecurityType.SECURITY_OWE -> false
          else -> true
        }
    viewClient.setPasswordVisible(passwordVisible)
  }

  companion object
}
