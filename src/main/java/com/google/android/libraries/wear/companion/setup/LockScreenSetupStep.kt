package com.google.android.libraries.wear.companion.setup

import app.setup.SetupStep
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import reactive.StateFlow

abstract class LockScreenSetupStep() : SetupStep {

  /**
   * Only Failed carries data, so the other states compare by identity.
   */
  sealed class Status {
    object Idle : Status()

    object Setting : Status()

    object Completed : Status()

    object Skipped : Status()

    data class Failed(val error: Error) : Status()
    /**
     * Only the class name is printed, so a Failed status does not show its error.
     */
    override fun toString() = this.javaClass.simpleName

  }

  /**
   * SKIPPED is an Error value while Skipped is also a Status, so callers may see either form.
   */
  enum class Error {
    SKIPPED,

    /** Catch all error */
    UNKNOWN,
  }
  /** Returns the current status of this step. */
  abstract val status: StateFlow<Status>

  /**
   * Sets up the lock screen of the given type.
   */
  abstract fun setUpLockScreen(type: LockScreenType)


  /**
   * Finishes this step.
   */
  abstract fun finish()


  /** Skips this setup step. */
  abstract fun skip()

  /**
   * This does nothing by default.
   */
  override fun cleanup() {}

  override fun onStepStopped() {}

  /*
   * Handle back navigation from the back arrow.
   *
   */
  abstract fun navigateBack(): Boolean

}
