/*
 * Supplies fixed text for a failed configuration fetch whenever it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object ConfigFetchFailureMessage : () -> String {
  override fun invoke(): String = "Failed to obtained the ConnectionConfiguration"
}
