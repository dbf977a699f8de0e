/*
 * Supplies the log text used once Bluetooth bonding succeeds.
 */
package com.google.android.gms.internal.wear_companion

internal object BondFinishedMessage : () -> String {
  override fun invoke() = "Finished Bluetooth bonding."
}
