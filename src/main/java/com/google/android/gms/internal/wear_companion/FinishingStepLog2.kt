/*
 * Supplies the fixed log message written when the Wi-Fi step finishes.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishingStepLog2 : () -> String {
  override fun invoke() = "Finishing step"
}
