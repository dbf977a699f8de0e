package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

/** Single message representation for the unsupported step timer counter logging. */
class UnsupportedStepTimerCounterMessage(private val step: SetupStep) : () -> String {
  /**
   * Builds the log text lazily, only when the message is actually logged.
   */
  override fun invoke(): String {
    return "Timer Counter requested for unsupported step: ${step.toString()}"
  }
}
