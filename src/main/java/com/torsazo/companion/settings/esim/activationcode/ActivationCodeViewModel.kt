/*
 * Looks up the navigator's current step once, at construction. If that step is not a
 * GenericSetupStep, the scanner action does nothing and every submit returns false.
 */
package com.torsazo.companion.settings.esim.activationcode

import androidx.lifecycle.ViewModel
import app.esim.setup.EsimSetupNavigator
import setup.GenericSetupStep

class ActivationCodeViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {
  private var esimController: GenericSetupStep? = null

  init {
    val currentStep = esimNavigator.currentStep
    if (currentStep is GenericSetupStep) {
      esimController = currentStep
    }
  }

  /**
   * The result is false both when there is no step and when the step rejects the code.
   */
  fun submitActivationCode(activationCode: String): Boolean {
    return esimController?.setActivationCode(activationCode) ?: false
  }

  fun openQrScanner() {
    esimController?.switchToQrScanner()
  }
}
