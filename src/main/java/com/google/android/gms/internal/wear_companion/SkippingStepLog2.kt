/*
 * Supplies the fixed message logged when the association step is skipped.
 */
package com.google.android.gms.internal.wear_companion

internal object SkippingStepLog2 : () -> String {
  override fun invoke(): String {
    return "Skipping step"
  }}
