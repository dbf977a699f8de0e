/*
 * Supplies a fixed failure text each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckOldConfigsFailedMessage : () -> String {
  override fun invoke() = "Failed to check old configs"
}
