package com.google.android.libraries.wear.companion.setup.steps.restore

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import reactive.Observable
import reactive.StateFlow
import app.setup.SetupStep
import wifi.WifiConnectionModel

/** Setup step in charge of restoring data to the watch. */
abstract class RestoreSetupStep : SetupStep {
  /** Status of the restore. */
  sealed class Status {
    /** Wifi connection is ready. */
    class WifiConnectionReady(
      val connectionManager: ConnectionManager
    ) : Status()
    /** Restoring data. */
    object Restoring : Status()
    /** Data restore failed. */
    data class Failed(val error: Error): Status()
    object Completed : Status()
    object Skipped : Status()
    object Unsupported : Status()
    object Done : Status()

    /**
     * Only the class name is printed, so Failed omits its error.
     */
    override fun toString(): String {
      return javaClass.simpleName
    }
  }

  /** Use the status here for UIs. */
  abstract val status: StateFlow<Status>

  abstract fun finish(): Unit

  abstract fun showRestoreUi(): Unit

  /** Skip Restore */
  abstract fun skip(): Observable<SuccessOrFailure>

  /** An error for when restore resulted in a failure. */
  enum class Error {
    SEND_RESTORE_MESSAGE_FAILED,
    RESTORE_FAILED
  }

  /**
   * Reaches callers through Status.WifiConnectionReady.
   */
  interface ConnectionManager {
    /** [WifiConnectionModel] of the connection to the Wear device. */
    fun getWifiConnectionModel(): WifiConnectionModel

    /** Resume Restore. */
    fun resumeRestore(): Unit
  }

  override fun onStepStopped(): Unit {
  }

  override fun cleanup(): Unit {
  }
}
