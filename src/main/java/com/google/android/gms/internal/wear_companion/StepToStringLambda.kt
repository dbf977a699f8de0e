/*
 * Builds a log message of the form getStep(step) for the given StepType.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.StepType

internal class StepToStringLambda(private val step: StepType): () -> Any {
  override fun invoke(): Any {
    return "getStep($step)"
  }
}
