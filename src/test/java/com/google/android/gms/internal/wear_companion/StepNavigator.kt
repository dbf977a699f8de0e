package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator

/** Test helper: the setup engine's navigator as a step sees it, counting the step's finishes. */
class StepNavigator : SetupNavigator {
  var finished = 0

  override fun finish() {
    finished++
  }

  override fun navigateBack() = false

  override fun abortSetup() {}

  override fun isValid() = true
}
