/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the
 * notification access step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the notification access step in OOBE.
 */
class NotificationAccessStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  /**
   * The fixed prefix keeps keys distinct from other steps' keys sharing the same label.
   */
  override val stepKey: String = "notification-access-step-${stateLabel(state, stepResult)}"
  private val description: String =
    "Number of times notification access step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
