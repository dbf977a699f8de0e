package com.google.android.gms.internal.wear_companion

/**
 * Metric for the terms of service step in OOBE.
 */
class TermsOfServiceStep(
  state: StepLifecycle,
  stepResult: StepResult?,
) : OobeStep() {
  /**
   * Renaming this prefix changes every key reported for the terms of service step.
   */
  override val stepKey: String = "terms-of-service-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times terms of service step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
