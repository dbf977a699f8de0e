package com.google.android.libraries.wear.companion.setup.steps.phoneswitching

import reactive.StateFlow
import app.setup.SetupStep

/** Step in charge of coordinating phone switching. */
abstract class PhoneSwitchingSetupStep : SetupStep {
  /**
   * Declaration order matters: getProgress derives each percentage from the ordinal, so adding or
   * reordering tasks changes every value.
   */
  enum class Task {
    STARTED,
    CONNECTION_ESTABLISHED,
    /** Checks both devices signed into the same account. */
    ACCOUNTS_MATCHED,
    /** Creates a connection config */
    CREATE_CONNECTION_CONFIG,
    /** Finds an existing connection config. */
    FIND_CONNECTION_CONFIG,
    /** Refresh watch time. */
    SYNC_TIME_ON_WATCH,
    REFRESH_WATCH_API;

    /** Returns the progress percent of this task, based on its position among all tasks. */
    fun getProgress(): Int {
      // With 7 tasks, STARTED gives 100 * 1 / 7 = 14 and REFRESH_WATCH_API gives 100; multiplying
      // before the integer division keeps the percentage from truncating to 0.
      return 100 * (ordinal + 1) / Task.values().size
    }
  }

  /** Error related to phone switching step. */
  enum class Error {
    API_ERROR,
    ACCOUNTS_MISMATCH,
    CONNECTION_ERROR
  }

  /**
   * The status of the phone switching step.
   */
  sealed class Status {
    /** In progress at the given task. */
    data class InProgress(val progress: Task): Status()
    /** Phone switching had an error. */
    data class Failed(val error: Error): Status()
    /** Phone switching is complete. */
    data class Success(val peerId: String): Status()
    /** This step hasn't started yet. */
    object Idle: Status()

    /**
     * Only the class name is printed, so the task, error and peerId never appear in logs.
     */
    override fun toString(): String {
      return javaClass.simpleName
    }
  }

  /** The current status of the phone switching setup step. */
  abstract fun getStatus(): StateFlow<Status>

  abstract fun finish(): Unit

  override fun onStepStopped(): Unit {
  }

  override fun cleanup(): Unit {
  }
}
