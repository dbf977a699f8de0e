package wifientry

import com.google.android.gms.internal.wear_companion.WifiSecurityType

/** The security types the Wi-Fi entry dialog offers, in the order it lists them. */
object SupportedSecurityTypes {
  val all: List<WifiSecurityType> = WifiSecurityType.values().toList()
}
