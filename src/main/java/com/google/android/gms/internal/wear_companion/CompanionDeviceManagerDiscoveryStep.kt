package com.google.android.gms.internal.wear_companion

/**
 * Metric for the companion device manager discovery step in OOBE.
 */
class CompanionDeviceManagerDiscoveryStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The prefix differs from the plain manager step's key, so the two steps never share a key.
   */
  override val stepKey: String =
    "companion-device-manager-discovery-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times companion device manager discovery step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
