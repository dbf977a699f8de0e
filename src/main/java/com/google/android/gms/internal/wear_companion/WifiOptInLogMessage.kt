package com.google.android.gms.internal.wear_companion

/**
 * The text is built lazily, only when the logger invokes it.
 */
internal class WifiOptInLogMessage(val optedIn: Boolean) : () -> Any {
  override fun invoke(): Any = "Wifi opt-in result: $optedIn"
}
