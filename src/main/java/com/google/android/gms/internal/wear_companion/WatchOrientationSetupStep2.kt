package com.google.android.gms.internal.wear_companion

/**
 * Metric for the watch orientation setup step in OOBE.
 */
class WatchOrientationSetupStep2(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The key has no "2" from the class name: it reads "watch-orientation-setup-step" plus the
   * label.
   */
  override val stepKey: String = "watch-orientation-setup-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times watch orientation setup step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
