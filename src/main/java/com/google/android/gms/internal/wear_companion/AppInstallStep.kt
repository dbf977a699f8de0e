package com.google.android.gms.internal.wear_companion

/**
 * Metric for the app install step in OOBE.
 */
class AppInstallStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The fixed prefix plus stateLabel gives one key per state and result pair.
   */
  override val stepKey: String = "app-install-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times app install step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
