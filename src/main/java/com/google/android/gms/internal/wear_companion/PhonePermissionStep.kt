/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the phone
 * permission step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the phone permission step in OOBE.
 */
class PhonePermissionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * Only the suffix after the fixed prefix varies with state and result.
   */
  override val stepKey: String = "phone-permission-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times phone permission step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
