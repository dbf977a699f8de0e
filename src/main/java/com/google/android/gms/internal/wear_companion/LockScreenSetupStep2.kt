package com.google.android.gms.internal.wear_companion

/**
 * Metric for the lock screen setup step in OOBE.
 */
class LockScreenSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key has no "2" from the class name: it reads "lock-screen-setup-step" plus the label.
   */
  override val stepKey: String = "lock-screen-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times lock screen setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
