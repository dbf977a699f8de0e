/*
 * Returns a fixed log line saying the device is already bonded and its bond will be removed.
 */
package com.google.android.gms.internal.wear_companion

internal object AlreadyBondedMessage : () -> Any? {
  override fun invoke(): String? {
    return "Bluetooth device is already bonded. Attempting to remove bond."
  }
}
