/*
 * Builds the metric key and description for one lifecycle state, and optional result, of the
 * contacts permission step.
 */
package com.google.android.gms.internal.wear_companion

/**
 * Metric for the contacts permission step in OOBE.
 */
class ContactsPermissionStep(state: StepLifecycle, stepResult: StepResult?) : OobeStep() {
  override val stepKey: String = "contacts-permission-step-${stateLabel(state, stepResult)}"
  /**
   * The description is a fixed sentence ending in the state's pastTense, followed by
   * describeState's text.
   */
  private val description: String =
    "Number of times contacts permission step in OOBE was ${state.pastTense}" +
      describeState(state, stepResult)
}
