package com.google.android.libraries.wear.companion.setup.steps.ota

import reactive.StateFlow
import app.setup.SetupStep

/** An step in charge of updating the watch OS to the latest version. */
abstract class DayZeroOtaSetupStep : SetupStep {
  /** An error returned when we cannot update the watch. */
  enum class Error {
    UNRECOVERABLE,
    RECOVERABLE,
    UNKNOWN
  }

  /** Status of the current ota update. */
  sealed class Status {
    object Idle : Status()
    object UpToDate : Status()
    /** A download is in progress. */
    object Downloading : Status()
    /** The update is ready to be written to the Wear device. */
    object Ready : Status()
    /** An update is being written or applied to the Wear device. */
    data class UpdateInProgress(val buildNumber: String) : Status()
    /** The watch is installing the update. */
    object Installing : Status()
    /** The watch is rebooting to apply an update */
    object Rebooting : Status()
    object Completed : Status()
    /** Update failed with the given error. */
    data class Failed(val error: Error) : Status()

    /**
     * Logs show only the class name, so UpdateInProgress hides its build number and Failed hides
     * its error.
     */
    override fun toString(): String {
      return javaClass.simpleName
    }
  }

  /** Use the status here for UIs. */
  abstract fun getStatus(): StateFlow<Status>

  /** Connection manager exposed through [getConnectionManager]. */
  interface ConnectionManager

  abstract fun getConnectionManager(): ConnectionManager

  abstract fun finish(): Unit

  /** Manually request an update to write to the watch. */
  abstract fun requestUpdate()

  /**
   * Stopping and cleanup do nothing by default; subclasses override them when needed.
   */
  override fun onStepStopped(): Unit {
  }

  override fun cleanup(): Unit {
  }
}
