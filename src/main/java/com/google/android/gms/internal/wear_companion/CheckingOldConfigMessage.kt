/*
 * Supplies a fixed progress text each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckingOldConfigMessage : () -> String {
  override fun invoke() = "Checking old ConnectionConfiguration"
}
