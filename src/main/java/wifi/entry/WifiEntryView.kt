package wifi.entry

import com.google.android.gms.internal.wear_companion.WifiSecurityType

/** What [WifiEntryPresenter] asks of the screen that shows a Wi-Fi entry request. */
interface WifiEntryView {
  fun showWifiEntryDialog(ssid: String, initialSecurityType: WifiSecurityType, isHidden: Boolean)

  fun setPasswordVisible(visible: Boolean)

  fun showSecurityTypeLayout()

  fun showRetryDialog()
}
