package com.google.android.gms.internal.wear_companion

/**
 * Metric for the secondary terms of service step in OOBE.
 */
class SecondaryTermsOfServiceStep(
  state: StepLifecycle,
  stepResult: StepResult?,
) : OobeStep() {
  /**
   * This prefix starts with "secondary", so it never collides with the plain terms of service key.
   */
  override val stepKey: String =
    "secondary-terms-of-service-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times secondary terms of service step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
