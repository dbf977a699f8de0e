/*
 * Log text emitted before the Phonesky install activity starts.
 */
package com.google.android.gms.internal.wear_companion

internal object PhoneskyInstallStartingLog : () -> Any {
  override fun invoke(): Any = "Starting Phonesky Play App Installation Activity"
}
