/*
 * Supplies a fixed log text for moving to the next step.
 */
package com.google.android.gms.internal.wear_companion

internal object MovingToNextStepMessage : () -> String {

    override operator fun invoke(): String = "Moving to next step"
}
