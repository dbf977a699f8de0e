package com.torsazo.setup.appinstall

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

/**
 * Wraps the navigator's current step. Every call does nothing when that step is not an
 * AppInstallSetupStep.
 */
class AppInstallViewModel(setupNavigator: SetupNavigator) : ViewModel() {

    private val setupStep = setupNavigator.currentStep as? AppInstallSetupStep

    /** Null when there is no step. */
    val statusLiveData: LiveData<AppInstallSetupStep.Status>?
        get() = setupStep?.status?.toLiveData()

    /** Opens the chooser of the apps to install on the watch; the outcome arrives as a status. */
    fun showAppChooser() {
        Logger.info(TAG, "showAppChooser()")
        setupStep?.showAppChooser()
    }

    fun finishStep() {
        setupStep?.finish()
    }

    fun skipStep() {
        Logger.info(TAG, "skip()")
        setupStep?.skip()
    }

    fun navigateBack() {
        setupStep?.navigateBack()
    }

    companion object {
        private const val TAG = "AppInstallViewModel"
    }
}
