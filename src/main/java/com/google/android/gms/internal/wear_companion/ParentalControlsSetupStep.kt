package com.google.android.gms.internal.wear_companion

/**
 * Metric for the parental controls setup step in OOBE.
 */
class ParentalControlsSetupStep(
  state: StepLifecycle,
  stepResult: StepResult?,
) : OobeStep() {
  /**
   * One key per state and result pair, all sharing the "parental-controls-setup-step" prefix.
   */
  override val stepKey: String = "parental-controls-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times parental controls setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
