/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the
 * emulator connection step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the emulator connection step in OOBE.
 */
class EmulatorConnectionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The fixed prefix keeps keys distinct from other steps' keys sharing the same label.
   */
  override val stepKey: String = "emulator-connection-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times emulator connection step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
