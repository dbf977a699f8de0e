package com.google.android.libraries.wear.companion.setup

import android.annotation.TargetApi
import android.os.Build.VERSION_CODES
import app.setup.SetupStep
import reactive.StateFlow

/**
 * A [SetupStep] that starts an association through CompanionDeviceManager.
 */
@TargetApi(VERSION_CODES.O)
abstract class CompanionDeviceManagerSetupStep : SetupStep {

  enum class Error {
    ERROR_CDM_ASSOCIATE_FAILED,

    /**
     * The user explicitly denied access to start associating via Companion Device Manager.
     */
    ERROR_CDM_ASSOCIATE_USER_DENIED,
  }

  /**
   * Only Failed carries data, so the other states compare by identity.
   */
  sealed class Status {
    object Idle : Status()

    object Associating : Status()

    object Associated : Status()

    data class Failed(val error: Error) : Status()

    /**
     * Only the class name is printed, so a Failed status does not show which Error caused it.
     */
    override fun toString() = this.javaClass.simpleName
  }

  abstract val status: StateFlow<Status>

  /** Starts the association. */
  abstract fun startAssociation()

  /**
   * Finishes this step.
   */
  abstract fun finish()

  /**
   * Skips this step.
   */
  abstract fun skip()

  /*
   * Handle back navigation from the back arrow.
   *
   */
  abstract fun navigateBack(): Boolean

  /**
   * This does nothing by default, so subclasses override it when needed.
   */
  override fun cleanup() {}

  override fun onStepStopped() {}
}
