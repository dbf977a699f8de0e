package com.google.android.libraries.wear.companion.setup.steps.emulator

import app.setup.SetupStep
import reactive.StateFlow

/** The setup step that connects the phone to an emulated watch. */
abstract class EmulatorConnectionSetupStep : SetupStep {

  enum class Status {
    NOT_STARTED,
    CONNECTING,
    SUCCESS,
    API_ERROR,
    EMULATOR_NOT_FOUND,
    CANCELED
  }

  abstract val status: StateFlow<Status>

  /** Starts connecting; the outcome arrives through [status]. */
  abstract fun connectToEmulator()

  /** Stops a connection attempt that is running. */
  abstract fun cancel()

  /** Finishes the step once connected. */
  abstract fun finish()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
