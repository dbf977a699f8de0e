package com.torsazo.setup.custom

import account.AccountSetupStep
import app.setup.SetupNavigator

/** The vendor account step the setup navigator adds after the Google accounts step. */
class TorsazoAccountSetupStep : AccountSetupStep() {

  private var navigator: SetupNavigator? = null

  override fun isAvailable() = true

  override fun onStepStarted(navigator: SetupNavigator) {
    this.navigator = navigator
  }

  override fun navigateBack() = navigator?.navigateBack() ?: false

  override fun finish() {
    navigator?.finish()
  }

  // The engine's navigator has no skip: a skipped step ends like a finished one.
  override fun skip() {
    navigator?.finish()
  }
}
