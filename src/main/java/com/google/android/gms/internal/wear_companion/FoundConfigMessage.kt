/*
 * Builds the log text for a found emulator configuration only when invoked, using the
 * configuration's toString().
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

internal class FoundConfigMessage(private val configuration: ConnectionConfiguration) : () -> String {
  override fun invoke(): String {
    return "Found connected emulator configuration: $configuration"
  }
}
