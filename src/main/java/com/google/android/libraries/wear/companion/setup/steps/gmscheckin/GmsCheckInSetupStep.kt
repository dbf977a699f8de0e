package com.google.android.libraries.wear.companion.setup.steps.gmscheckin

import app.setup.SetupStep
import reactive.StateFlow

/** A [SetupStep] that has the watch check in with Play services. */
abstract class GmsCheckInSetupStep : SetupStep {
  sealed class Status {
    object Idle : Status()

    object Starting : Status()

    object InProgress : Status()

    object Success : Status()

    object Failure : Status()

    override fun toString() = this.javaClass.simpleName
  }

  abstract val status: StateFlow<Status>

  /** Starts the check-in on the watch. */
  abstract fun startGmsCheckIn()

  /** Finishes this step; needs a successful check-in. */
  abstract fun finish()

  override fun cleanup() {}

  override fun onStepStopped() {}
}
