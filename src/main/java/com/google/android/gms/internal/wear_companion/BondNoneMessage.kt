/*
 * Returns a fixed log line confirming the bond state reached BOND_NONE after removal.
 */
package com.google.android.gms.internal.wear_companion

internal object BondNoneMessage : () -> Any {
  override fun invoke(): String {
    return "Bluetooth status is BOND_NONE. Successfully removed bond"
  }
}
