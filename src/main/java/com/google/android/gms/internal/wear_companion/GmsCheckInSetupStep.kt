package com.google.android.gms.internal.wear_companion

/**
 * Metric for the GMS check in setup step in OOBE.
 */
class GmsCheckInSetupStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * Renaming this prefix changes every key reported for the check-in step.
   */
  override val stepKey: String = "gms-check-in-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times gms check in setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
