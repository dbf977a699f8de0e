package com.google.android.gms.internal.wear_companion

/**
 * Metric for the Google Pay step in OOBE.
 */
class GooglePayStep(
  state: StepLifecycle,
  stepResult: StepResult?,
) : OobeStep() {
  /**
   * The prefix plus stateLabel gives one key per reported state and result pair.
   */
  override val stepKey: String = "google-pay-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times google pay step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
