/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the exit
 * step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the exit step in OOBE.
 */
class ExitStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  override val stepKey: String = "exit-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times exit step in OOBE was ${state.pastTense}" + describeState(state, stepResult)
}
