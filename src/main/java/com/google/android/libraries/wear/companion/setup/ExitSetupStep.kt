package com.google.android.libraries.wear.companion.setup

import app.setup.SetupStep
import reactive.Observable
import reactive.StateFlow

/**
 * A [SetupStep] that allows users to exit the flow after they've done their setup.
 */
abstract class ExitSetupStep : SetupStep {
  enum class Error {
    /** Catch all error */
    UNKNOWN,

    TIMEOUT,

    TARGET_NODE_NOT_CONNECTED,

    FAILED_TO_DETACH,
  }

  /**
   * Only Failed carries data, so the other states compare by identity.
   */
  sealed class Status {
    object Idle : Status()

    object Exiting : Status()

    object Waiting : Status()

    object Detached : Status()

    object Finished : Status()

    data class Failed(val error: Error) : Status()

    /**
     * Only the class name is printed, so a Failed status does not show its error.
     */
    override fun toString() = this.javaClass.simpleName
  }

  abstract val status: StateFlow<Status>

  /**
   * This is exposed as an Observable, unlike status, which is a StateFlow.
   */
  abstract val talkbackTurnedOff: Observable<Boolean>

  /**
   * Finishes this step.
   */
  abstract fun finish()

  /**
   * Notifies that the data items have been written.
   */
  abstract fun notifyDataItemsWritten()

  /**
   * This does nothing by default.
   */
  override fun cleanup() {}

  override fun onStepStopped() {}
}
