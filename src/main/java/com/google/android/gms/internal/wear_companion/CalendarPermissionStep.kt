/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the
 * calendar permission step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the calendar permission step in OOBE.
 */
class CalendarPermissionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * Only the suffix after the fixed prefix changes with state and result.
   */
  override val stepKey: String = "calendar-permission-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times calendar permission step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
