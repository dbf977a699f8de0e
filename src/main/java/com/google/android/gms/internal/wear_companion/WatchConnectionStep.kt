/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the watch
 * connection step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the watch connection step in OOBE.
 */
class WatchConnectionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * Only the suffix after the fixed prefix varies with state and result.
   */
  override val stepKey: String = "watch-connection-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times watch connection step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
