package com.google.android.libraries.wear.companion.setup.steps.china

import app.setup.SetupStep
import reactive.StateFlow

/**
 * The setup step that starts the persistent service of the companion app's China edition, which
 * keeps the watch connected there: Initial, InProgress while the service starts, then Succeeded
 * or Failed.
 */
abstract class ChinaPersistentServiceStep : SetupStep {
  enum class Error {
    UNKNOWN,
  }

  sealed class Status {
    object Initial : Status()

    object InProgress : Status()

    object Succeeded : Status()

    data class Failed(val error: Error) : Status()

    override fun toString(): String = javaClass.simpleName
  }

  abstract val status: StateFlow<Status>

  /** Starts the persistent service. */
  abstract fun start()

  abstract fun skip()

  abstract fun finish()

  abstract fun navigateBack(): Boolean

  override fun onStepStopped() {}

  override fun cleanup() {}
}
