package com.google.android.libraries.wear.companion.setup

import reactive.StateFlow
import app.setup.SetupStep

/** A class to run a setup flow consisting of multiple steps to be completed in order. */
public interface SetupEngine {
  /**
   * Carried in every SetupStepChange, so the overall flow state is always read together with the
   * current step.
   */
  public enum class Status {
    /** The setup engine has not started running the flow yet. */
    NOT_STARTED,

    /** The setup engine is in the middle of running the flow. */
    IN_PROGRESS,

    /** The flow is finished. */
    FINISHED
  }

  public enum class TransitionHint {
    /** Indicates that the engine has started running the step in a forward direction. */
    FORWARD,

    /** Indicates that the engine has navigated back to the current step. */
    BACKWARD
  }

  /**
   * Observers must handle a null currentStep. The transitionHint tells them whether the step was
   * entered going forward or by navigating back.
   */
  public data class SetupStepChange(
    val currentStep: SetupStep?,
    val transitionHint: TransitionHint,
    val status: Status
  )

  /** The current step that the engine is running. */
  public val currentStep: StateFlow<SetupStepChange>

  /** Starts running the flow. */
  public fun start()

  /** Abort the entire setup flow. */
  public fun abort()

  /**
   * Abort the entire setup flow.
   *
   * @param resetEngine whether the engine should be reset
   */
  public fun abort(resetEngine: Boolean)
}
