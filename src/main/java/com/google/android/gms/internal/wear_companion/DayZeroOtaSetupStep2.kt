package com.google.android.gms.internal.wear_companion

/**
 * Metric for the DayZero OTA setup step in OOBE.
 */
class DayZeroOtaSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key has no "2" from the class name: it reads "day-zero-ota-setup-step" plus the label.
   */
  override val stepKey: String = "day-zero-ota-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times DayZero Ota setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
