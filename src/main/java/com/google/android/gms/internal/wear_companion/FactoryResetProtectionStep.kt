package com.google.android.gms.internal.wear_companion

/**
 * Metric for the factory reset protection setup step in OOBE.
 */
class FactoryResetProtectionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key adds "setup" to the class name's words and yields
   * "factory-reset-protection-setup-step" plus the label.
   */
  override val stepKey: String =
    "factory-reset-protection-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times factory reset setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
