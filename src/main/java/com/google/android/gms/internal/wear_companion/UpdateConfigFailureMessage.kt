/*
 * Supplies fixed text for a failed connection config update whenever invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object UpdateConfigFailureMessage : () -> String {
  override fun invoke(): String = "Failed to update the connection config"
}
