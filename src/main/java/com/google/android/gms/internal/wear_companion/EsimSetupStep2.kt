package com.google.android.gms.internal.wear_companion

/**
 * Metric for the eSIM setup step in OOBE.
 */
class EsimSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key combines this prefix with stateLabel, giving one key per state and result pair.
   */
  override val stepKey: String = "esim-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times esim setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
