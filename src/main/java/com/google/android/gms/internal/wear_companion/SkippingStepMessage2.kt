/*
 * Supplies, as a Function0, generic log text recording that a step is being skipped.
 */
package com.google.android.gms.internal.wear_companion

internal data object SkippingStepMessage2 :  Function0<String> {
    override fun invoke() = "Skipping step"
}
