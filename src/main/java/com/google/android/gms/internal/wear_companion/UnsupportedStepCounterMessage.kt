package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

/** Single message representation for the unsupported step counter logging. */
class UnsupportedStepCounterMessage(private val step: SetupStep) : () -> String {
  /**
   * Builds the log text lazily, only when the message is actually logged.
   */
  override fun invoke(): String {
    return "Counter requested for unsupported step: ${step.toString()}"
  }
}
