package com.torsazo.setup.exit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

class ExitViewModel constructor(
    private val setupNavigator: SetupNavigator
) : ViewModel() {

    private var setupStep: ExitSetupStep? = null

    /**
     * Only an ExitSetupStep is kept. For any other step setupStep stays null, so getStatus returns
     * null and finishSetup does nothing.
     */
    init {
        val step = setupNavigator.currentStep
        if (step is ExitSetupStep) {
            setupStep = step
            // The app writes no data items of its own at the end of setup, so the step may go on
            // at once; only a tethered watch's exit waits for this (it throws for the others).
            runCatching { step.notifyDataItemsWritten() }
        }
    }

    fun getStatus(): LiveData<ExitSetupStep.Status>? {
        return setupStep?.status?.toLiveData()
    }

    // Back presses are always consumed on this screen
    fun consumeBackPress(): Boolean {
        return true
    }

    fun finishSetup() {
        Logger.log(TAG, "onFinishButtonClicked()")
        setupStep?.finish()
    }

    companion object {
        private const val TAG = "ExitViewModel"
    }
}
