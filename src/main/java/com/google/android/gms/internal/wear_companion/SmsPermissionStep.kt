package com.google.android.gms.internal.wear_companion

/**
 * Metric for the SMS permission step in OOBE.
 */
class SmsPermissionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key is all lowercase. stateLabel appends the state and result part.
   */
  override val stepKey: String = "sms-permission-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times sms Permission step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
