package com.google.android.libraries.wear.companion.setup.steps.gmscheckin

import app.setup.SetupStep
import reactive.StateFlow

/** The setup step that checks the watch in with Play services. */
abstract class GmsCheckInSetupStep : SetupStep {

  /** Idle until [startGmsCheckIn]; Starting while the check-in runs, then Success or Failure. */
  sealed class Status {
    object Idle : Status()
    object Starting : Status()
    object Success : Status()
    object Failure : Status()
  }

  abstract val status: StateFlow<Status>

  /** Starts the check-in on the watch. */
  abstract fun startGmsCheckIn()

  /** Finishes the step. */
  abstract fun finish()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
