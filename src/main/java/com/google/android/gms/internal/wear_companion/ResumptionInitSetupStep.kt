package com.google.android.gms.internal.wear_companion

/**
 * Metric for the resumption init setup step in OOBE.
 */
class ResumptionInitSetupStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key keeps "setup", which the description text leaves out. Each state and result pair gets
   * its own key.
   */
  override val stepKey: String = "resumption-init-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times resumption init step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
