/*
 * Wraps the navigator's current step when it is a CompanionDeviceManagerSetupStep, and forwards
 * association, finishing and back handling to it. With any other step type, each call does
 * nothing, and the members give null or false.
 */
package com.torsazo.setup.companiondevicemanager

import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep.Status
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import setup.SetupNavigator

class CompanionDeviceManagerViewModel(setupNavigator: SetupNavigator) : ConfirmableViewModel() {
    /**
     * Resolved once, at construction; a later change of currentStep is not seen.
     */
    private val setupStep =
            setupNavigator.currentStep as? CompanionDeviceManagerSetupStep

    /**
     * Each read calls navigateBack on the step, and it is true only when that returns false.
     */
    override val isRequired: Boolean get() {
        Logger.debug("CdmViewModel", "onBackPressed")
        return setupStep?.navigateBack()?.not() ?: false
    }

    val statusLiveData: LiveData<Status>?
        get() = setupStep?.status?.toLiveData()

    fun finishSetup() {
        Logger.info("CdmViewModel", "onSuccess")
        setupStep?.finish()
    }

    fun startAssociation() {
        Logger.info("CdmViewModel", "startAssociation")
        setupStep?.startAssociation()
    }

    companion object
}
