package com.google.android.gms.internal.wear_companion

/**
 * Metric for the companion device manager step in OOBE.
 */
class CompanionDeviceManagerStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * Renaming this prefix changes every key reported for the companion device manager step.
   */
  override val stepKey: String = "companion-device-manager-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times companion device manager step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
