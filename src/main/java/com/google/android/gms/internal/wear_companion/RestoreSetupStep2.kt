package com.google.android.gms.internal.wear_companion

/**
 * Metric for the restore setup step in OOBE.
 */
class RestoreSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key has no "2" from the class name: it reads "restore-setup-step" plus the label.
   */
  override val stepKey: String = "restore-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times restore setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
