/*
 * Yields a fixed log text for a failed old-configuration check when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object FailedCheckOldConfigsMessage : () -> String {
  override operator fun invoke(): String {
    return "Failed to check old configs"
  }
}
