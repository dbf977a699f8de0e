/*
 * Forwards a submitted confirmation code to the navigator's current step when that step is a
 * RetrySetupStep.
 */
package com.torsazo.companion.settings.esim.confirmationcode

import androidx.lifecycle.ViewModel
import app.esim.setup.EsimSetupNavigator
import steps.RetrySetupStep

class ConfirmationCodeViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {
    private var confirmationCodeHost: RetrySetupStep? = null

    init {
        val step = esimNavigator.currentStep
        // Checked once at construction. For any other kind of step the host stays null, and later
        // submissions do nothing.
        if (step is RetrySetupStep) {
            confirmationCodeHost = step
        }
    }

    fun submitConfirmationCode(confirmationCode: String) {
        if (confirmationCodeHost != null) {
            confirmationCodeHost?.setConfirmationCode(confirmationCode)
        }
    }
}
