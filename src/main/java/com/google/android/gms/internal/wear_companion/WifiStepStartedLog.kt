/*
 * Supplies the fixed log message written when the Wi-Fi step starts.
 */
package com.google.android.gms.internal.wear_companion

internal object WifiStepStartedLog : () -> String {
  override fun invoke() = "Wifi connection step started"
}
