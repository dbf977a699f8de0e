/*
 * Supplies, when invoked, the fixed log text for Bluetooth being off.
 */
package com.google.android.gms.internal.wear_companion

internal object BluetoothDisabledMessage : Function0<String> {
  override fun invoke() = "Bluetooth disabled"
}
