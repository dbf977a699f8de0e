/*
 * Supplies a fixed message announcing that a step is finishing.
 */
package com.google.android.gms.internal.wear_companion

object FinishingStepLog : (() -> String) {
   public override fun invoke(): String = "Finishing step"
}
