/*
 * Returns a fixed log line reporting that the Bluetooth adapter is off.
 */
package com.google.android.gms.internal.wear_companion

internal object BluetoothAdapterOffMessage : () -> Any {
  override fun invoke(): Any {
    return "Bluetooth adapter is off."
  }
}
