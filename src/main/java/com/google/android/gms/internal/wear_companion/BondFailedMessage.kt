/*
 * Supplies the log text used when bonding with the watch fails.
 */
package com.google.android.gms.internal.wear_companion

internal object BondFailedMessage : () -> String {
  override fun invoke() = "Bluetooth device bonding failed."
}
