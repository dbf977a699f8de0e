/*
 * Supplies fixed progress text for a connection config update whenever invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object UpdatingConfigMessage : () -> String {
  override fun invoke() = "Updating ConnectionConfig..."
}
