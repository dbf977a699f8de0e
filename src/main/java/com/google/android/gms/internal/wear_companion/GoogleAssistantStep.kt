/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the
 * Google Assistant step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the Google Assistant step in OOBE.
 */
class GoogleAssistantStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * Only the suffix varies with state and result.
   */
  override val stepKey: String = "google-assistant-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times Google Assistant step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
