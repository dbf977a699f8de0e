/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the
 * location permission step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the location permission step in OOBE.
 */
class LocationPermissionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  override val stepKey: String = "location-permission-step-${stateLabel(state, stepResult)}"
  /**
   * The description is a fixed sentence ending in the state's pastTense, followed by
   * describeState's text.
   */
  private val description: String =
    "Number of times location permission step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
