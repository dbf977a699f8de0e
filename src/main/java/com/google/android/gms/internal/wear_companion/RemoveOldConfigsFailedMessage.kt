/*
 * Supplies a fixed failure text each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object RemoveOldConfigsFailedMessage : () -> String {
  override fun invoke() = "Failed to remove old configs"
}
