package com.google.android.libraries.wear.companion.setup

import reactive.StateFlow
import app.setup.SetupStep

/** A setup step for pairing with a known Bluetooth watch. */
abstract class WatchPairingSetupStep : SetupStep {

  /**
   * Reported only through PairingStatus.Failed, so callers learn the cause by observing status.
   */
  enum class Error {
    ERROR_BLUETOOTH_ADAPTER_OFF,

    ERROR_BLUETOOTH_BOND_FAILED,

    /**
     * A previous Device sharing the same Bluetooth address was already bonded to this device and
     * could not be removed within a timeout period.
     */
    ERROR_PREVIOUS_BLUETOOTH_BOND_REMOVAL_TIMEOUT
  }

  sealed class PairingStatus {
    /**
     * Objects print their simple name, for example "Pairing". Failed is a data class, so it prints
     * its generated form including the error.
     */
    override fun toString(): String {
      // e.g. Idle, Success, Failed
      return javaClass.simpleName
    }

    object Idle : PairingStatus()

    data class Failed(val error: Error) : PairingStatus()

    object Pairing : PairingStatus()

    object Paired : PairingStatus()

    object Cancelled : PairingStatus()
  }

  abstract val status: StateFlow<PairingStatus>

  /** Starts the pairing. Result is received through [status]. */
  abstract fun startPairing()

  /** Cancel the pairing process. */
  abstract fun cancelPairing()

  /**
   * Navigates the setup step one screen back, if possible. Otherwise aborts the entire setup flow.
   */
  abstract fun navigateBack(): Boolean

  /**
   * Finishes the step.
   *
   * Perform any operations needed for finishing this step.
   */
  abstract fun finish()

  /**
   * These are empty defaults, so subclasses override stop and cleanup only when they have
   * something to release.
   */
  override fun onStepStopped() {}

  override fun cleanup() {}
}
