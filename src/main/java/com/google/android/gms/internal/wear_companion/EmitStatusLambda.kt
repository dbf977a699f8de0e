/*
 * Builds a log message naming the step status being emitted.
 */
package com.google.android.gms.internal.wear_companion

import setupstep.SetupStep.StepStatus

internal class EmitStatusLambda(private val status: StepStatus): () -> Any {
  override fun invoke(): Any {
    return "emitting status: $status"
  }
}
