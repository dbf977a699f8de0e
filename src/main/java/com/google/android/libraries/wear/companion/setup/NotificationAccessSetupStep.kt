/*
 * Defines the contract for a setup step that requests notification access and publishes its
 * progress through status as Idle, Requesting, Granted or Failed. Implementations supply the
 * request, skip, finish and back-navigation actions, while cleanup and stop do nothing by default.
 */
package com.google.android.libraries.wear.companion.setup

import androidx.activity.ComponentActivity
import app.setup.SetupStep
import reactive.StateFlow

/**
 * A [SetupStep] that requests notification access.
 */
abstract class NotificationAccessSetupStep() : SetupStep {
  enum class Error {
    /** Catch all error */
    UNKNOWN,

    DENIED,
  }

  sealed class Status {
    object Idle : Status()

    object Requesting : Status()

    object Granted : Status()

    data class Failed(val error: Error) : Status()

    /**
     * Object states print as their simple class name, such as Idle.
     */
    override fun toString() = this.javaClass.simpleName
  }

  abstract val status: StateFlow<Status>

  abstract fun requestNotificationAccess(activity: ComponentActivity)
  abstract fun skip()

  /*
 * Handle back navigation from the back arrow.
 *
 */
  abstract fun navigateBack(): Boolean
  abstract fun requestNotificationAccess()
  abstract fun finish()

  override fun cleanup() {}

  override fun onStepStopped() {}
  }
