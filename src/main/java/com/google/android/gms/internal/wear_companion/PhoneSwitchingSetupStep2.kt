package com.google.android.gms.internal.wear_companion

/**
 * Metric for the phone switching setup step in OOBE.
 */
class PhoneSwitchingSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key has no "2" from the class name: it reads "phone-switching-setup-step" plus the label.
   */
  override val stepKey: String = "phone-switching-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times phone switching setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
