/*
 * Fixed warning text, used when a Bluetooth device has no name; the string is built only when
 * invoked.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object BluetoothNameNullMessage : () -> String {
  override fun invoke(): String = "Bluetooth device name null, skipping"
}
