package com.google.android.gms.internal.wear_companion

/**
 * Metric for the watch pairing step in OOBE.
 */
class WatchPairingStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The prefix plus stateLabel gives one key per state and result pair for pairing.
   */
  override val stepKey: String = "watch-pairing-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times watch pairing step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
