package com.google.android.libraries.wear.companion.setup

import reactive.StateFlow
import app.setup.SetupStep

abstract class WatchConnectionSetupStep : SetupStep {

  enum class Error {
    UNKNOWN,
    API_ERROR,
    SYSTEM_UPDATE_REQUIRED,
  }

  sealed class ConnectionStatus {
    /**
     * Idle prints as "Idle". InProgress, Failed and Success are data classes, so they print their
     * generated form including progress, error or peerId.
     */
    override fun toString(): String {
      // e.g. Idle, InProgress, Failed, Success
      return javaClass.simpleName
    }

    object Idle : ConnectionStatus()

    /** The connection progress */
    data class InProgress(val progress: Int) : ConnectionStatus()

    /** The connection failed with the given error */
    data class Failed(val error: Error) : ConnectionStatus()

    /** @param peerId the id of the peer to which the phone connected */
    data class Success(val peerId: String) : ConnectionStatus()
  }

  abstract val status: StateFlow<ConnectionStatus>

  /** Finish the step. */
  abstract fun finish()

  /**
   * These are empty defaults, so subclasses override them only when needed.
   */
  override fun onStepStopped() {}

  override fun cleanup() {}
}
