/*
 * Supplies fixed text for a failed disable of a connection config.
 */
package com.google.android.gms.internal.wear_companion

internal object DisableConnectionFailureMessage : () -> String {
  override fun invoke(): String = "Failed to disable the connection config"
}
