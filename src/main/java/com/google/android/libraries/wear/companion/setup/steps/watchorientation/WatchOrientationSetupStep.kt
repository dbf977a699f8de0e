package com.google.android.libraries.wear.companion.setup.steps.watchorientation

import app.setup.SetupStep
import reactive.StateFlow

public abstract class WatchOrientationSetupStep : SetupStep {
  /**
   * Both hooks are no-ops here, so subclasses override only the ones they need.
   */
  override fun cleanup() {}
  override fun onStepStopped() {}

  /** Sets the orientation information on the step. */
  public abstract fun setOrientation(orientation: OrientationSetting)

  /** The status of the step. */
  public abstract val status: StateFlow<WatchOrientationStatus>

  /** The current wrist and crown location configuration. */
  public abstract val currentSetting: StateFlow<OrientationSetting?>

  /**
   * Attempts to navigate back in response to a back button / back gesture, returns true if the
   * back navigation event was handled here, and returns false otherwise.
   */
  public abstract fun navigateBack(): Boolean

  /** Marks the step as finished. */
  public abstract fun finish()

  /** Marks the step as skipped. */
  public abstract fun skip()

  /**
   * As a data class, two settings with the same wrist and crown sides compare equal.
   */
  public data class OrientationSetting(val wrist: Side, val crown: Side)

  public sealed class WatchOrientationStatus {
    // Prints the simple name, e.g. "BusyStatus", instead of the default name-and-hash form.
    override fun toString(): String {
      return this::class.java.simpleName
    }

    public object IdleStatus : WatchOrientationStatus()

    public object BusyStatus : WatchOrientationStatus()

    public object ReadyStatus : WatchOrientationStatus()

    public object ErrorStatus : WatchOrientationStatus()
  }

  public enum class Side {
    LEFT,
    RIGHT,
  }
}
