/*
 * Builds a log line that appends whether the bond removal request returned true.
 */
package com.google.android.gms.internal.wear_companion

internal class BondRemovedMessage(private val removed: Boolean) : () -> Any {
  override fun invoke(): String {
    return "Bluetooth bond removed: " + removed;
  }
}
