package com.google.android.gms.internal.wear_companion

/**
 * Metric for the Google accounts setup step in OOBE.
 */
class GoogleAccountsSetupStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key is lowercase even though the description capitalizes Google.
   */
  override val stepKey: String = "google-accounts-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times Google accounts setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
