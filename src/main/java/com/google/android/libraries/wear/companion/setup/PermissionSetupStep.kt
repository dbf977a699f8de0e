package com.google.android.libraries.wear.companion.setup

import reactive.StateFlow
import app.setup.SetupStep

/**
 * The status property below reports progress and errors, and the four actions are invoked without
 * returning a result.
 */
interface PermissionSetupStep : SetupStep {

  enum class Error {
    UNKNOWN,
    DENIED
  }

  /**
   * A failed request arrives as Failed carrying DENIED or UNKNOWN, so observers switch on the
   * subtype instead of polling.
   */
  val status: StateFlow<Status>

  sealed class Status {
    object Idle : Status()
    object Requesting : Status()
    object Granted : Status()
    data class Failed(val error: Error) : Status()
  }

  /** Prompts the user for permissions. */
  fun requestPermission()

  /** Finishes the permission step. */
  fun finish()

  /** Skips the permission step. */
  fun skip()

  /**
   * Navigates the setup step one screen back, if possible. Otherwise aborts the entire setup flow.
   */
  fun navigateBack(): Boolean
}
