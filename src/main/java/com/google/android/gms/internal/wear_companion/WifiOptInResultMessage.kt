/*
 * Builds the debug log text for the wifi opt-in Boolean when invoked.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal class WifiOptInResultMessage(val wifiOptIn: Boolean) : Function0<Any?> {
  override fun invoke(): Any? {
    val p0 = wifiOptIn as Any?
    return "Wifi opt-in result: $p0"
  }
}
