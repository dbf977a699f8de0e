/*
 * Supplies the fixed log message written when the Wi-Fi step stops.
 */
package com.google.android.gms.internal.wear_companion

internal object CancelScanningLog : () -> String {
  override fun invoke() = "Cancelling scanning networks since the step was stopped"
}
