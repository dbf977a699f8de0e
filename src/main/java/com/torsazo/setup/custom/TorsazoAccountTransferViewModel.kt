/*
 * Wraps the TorsazoAccountSetupStep taken from setupNavigator. It forwards finish, skip and back
 * navigation to that step and runs Cleaner when asked.
 */
package com.torsazo.setup.custom

import cleanup.Cleaner
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import setup.SetupNavigator

class TorsazoAccountTransferViewModel(
    private val setupNavigator: SetupNavigator
) : ConfirmableViewModel() {
    /**
     * The cast happens at construction and throws ClassCastException if the current step is
     * another type.
     */
    private val accountSetupStep = setupNavigator.currentStep as TorsazoAccountSetupStep

    // Logs the press, then is true only when the setup step could not navigate back itself
    override val isRequired
        get() = !Logger.debug("TorsazoAccountTransferViewModel", "onBackPressed()")
            .run { accountSetupStep.navigateBack() }

    fun finishSetup() {
        Logger.info("TorsazoAccountTransferViewModel", "finish()")
        accountSetupStep.finish()
    }

    fun skipSetup() {
        Logger.info("TorsazoAccountTransferViewModel", "skip()")
        accountSetupStep.skip()
    }

    /**
     * The fragment calls this before its transfer animation begins.
     */
    fun cleanUp() {
        Cleaner.clean()
    }

    companion object {
    }
}
