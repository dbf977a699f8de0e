package com.google.android.gms.internal.wear_companion

/**
 * Metric for the watch discovery step in OOBE.
 */
class WatchDiscoveryStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key depends only on this prefix and stateLabel, not on the description text.
   */
  override val stepKey: String = "watch-discovery-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times watch discovery step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
