package com.google.android.gms.internal.wear_companion

/**
 * Metric for the Wifi connection setup step in OOBE.
 */
class WifiConnectionSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key has no "2" from the class name: it reads "wifi-connection-setup-step" plus the label.
   */
  override val stepKey: String = "wifi-connection-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times Wifi connection setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
