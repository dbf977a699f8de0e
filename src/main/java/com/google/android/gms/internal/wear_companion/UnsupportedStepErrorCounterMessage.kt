package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

/** Single message representation for the unsupported step error counter logging. */
class UnsupportedStepErrorCounterMessage(private val step: SetupStep) : () -> String {
  /**
   * Builds the log text lazily, only when the message is actually logged.
   */
  override fun invoke(): String {
    return "Error Counter requested for unsupported step: $step"
  }
}
