/*
 * Log text emitted when the setup step is being skipped.
 */
package com.google.android.gms.internal.wear_companion

internal object SkippingStepLog : () -> Any {
  override fun invoke(): Any = "skipping step"
}
