package com.google.android.libraries.wear.companion.setup

import app.setup.SetupStep
import reactive.StateFlow

abstract class AppInstallSetupStep : SetupStep {

  /** Returns the current status of this step. */
  abstract val status: StateFlow<Status>

  /** Finishes this step. */
  abstract fun finish()

  /** Skips this step. */
  abstract fun skip()

  /** Shows the app chooser. */
  abstract fun showAppChooser()

  /**
   * This does nothing by default, so subclasses override it only when they hold resources.
   */
  override fun cleanup() {
  }

  /**
   * Handles back navigation. Returns whether the event was consumed.
   */
  abstract fun navigateBack(): Boolean

  /**
   * This does nothing by default.
   */
  override fun onStepStopped() {
  }
  enum class Error {
    NOT_SUPPORTED,
    UNKNOWN,
  }

  /**
   * Status for the progress of this step.
   */
  sealed class Status {
    object Idle : Status()

    object Ready : Status()

    object Installing : Status()

    object Installed : Status()

    object Launching : Status()

    object Cancelled : Status()

    data class Failed(val error: Error) : Status()

    /**
     * Only the class name is printed, so Failed hides its error in logs. Read error directly when
     * it matters.
     */
    override fun toString(): String {
      return javaClass.simpleName
    }
  }
}
