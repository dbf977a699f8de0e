/*
 * Supplies the log text recorded when a step is skipped.
 */
package com.google.android.gms.internal.wear_companion

internal object SkippingStepMessage : () -> String {
  override fun invoke() = "skipping step"
}
