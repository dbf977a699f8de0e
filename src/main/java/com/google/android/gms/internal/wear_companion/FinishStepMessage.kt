/*
 * Supplies a fixed log text for finishing a step.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishStepMessage : () -> String {

    override operator fun invoke(): String = "[StepCompletionProvider] Finish step"
}
