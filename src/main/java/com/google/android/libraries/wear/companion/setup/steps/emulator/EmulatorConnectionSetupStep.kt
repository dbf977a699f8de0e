package com.google.android.libraries.wear.companion.setup.steps.emulator

import app.setup.SetupStep
import reactive.StateFlow

/** A [SetupStep] that connects the phone to a watch emulator instead of a real watch. */
abstract class EmulatorConnectionSetupStep : SetupStep {
  enum class Status {
    NOT_STARTED,
    CONNECTING,
    SUCCESS,
    API_ERROR,
    EMULATOR_NOT_FOUND,
    CANCELED,
  }

  abstract val status: StateFlow<Status>

  /** Starts looking for a connected emulator. */
  abstract fun connectToEmulator()

  /** Finishes this step once the emulator is connected; returns the watch's peer id, or null. */
  abstract fun finish(): String?

  /** Stops a running connection attempt. */
  abstract fun cancel()

  override fun cleanup() {}

  override fun onStepStopped() {}
}
