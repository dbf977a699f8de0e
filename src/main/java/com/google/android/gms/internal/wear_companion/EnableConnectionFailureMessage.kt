/*
 * Supplies fixed text for a failed re-enable of a connection config.
 */
package com.google.android.gms.internal.wear_companion

internal object EnableConnectionFailureMessage : () -> String {
  override fun invoke(): String = "Failed to re-enable the connection config"
}
