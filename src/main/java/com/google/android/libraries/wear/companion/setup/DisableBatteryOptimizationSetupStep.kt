package com.google.android.libraries.wear.companion.setup

import app.setup.SetupStep
import reactive.StateFlow

/**
 * A [SetupStep] that allows users to disable battery optimizations.
 */
abstract class DisableBatteryOptimizationSetupStep : SetupStep {

  enum class Error {
    /** Catch all error */
    UNKNOWN,

    DENIED,
  }

  /**
   * Status for the progress of this step.
   */
  sealed class Status {
    /**
     * Only Failed carries data, so the other states compare by identity.
     */
    object Idle : Status()

    object Requesting : Status()

    object Completed : Status()

    data class Failed(val error: Error) : Status()

    /**
     * Only the class name is printed, so the Failed error is not visible in logs.
     */
    override fun toString() = this.javaClass.simpleName
  }

  /** Returns the current status of this step. */
  abstract val status: StateFlow<Status>

  /** Requests that battery optimization be disabled. */
  abstract fun requestDisableBatteryOptimization()

  /**
   * Skips this step.
   */
  abstract fun skip()

  /**
   * Finishes this step.
   */
  abstract fun finish()

    /**
     * These do nothing by default, so subclasses override them only when they hold resources.
     */
    override fun cleanup() {}

    override fun onStepStopped() {}

  /*
   * Handle back navigation from the back arrow.
   *
   */
  abstract fun navigateBack(): Boolean
}
