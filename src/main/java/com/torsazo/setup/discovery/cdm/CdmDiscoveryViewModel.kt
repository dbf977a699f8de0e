/*
 * Wraps the navigator's current step when it is a companion-device discovery step and forwards the
 * fragment's requests to it. With any other step, setupStep stays null and each call does nothing.
 */
package com.torsazo.setup.discovery.cdm

import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep.Status
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import discovery.DiscoveryFilter
import setup.SetupNavigator

class CdmDiscoveryViewModel(setupNavigator: SetupNavigator) : ConfirmableViewModel() {
    private var setupStep: CompanionDeviceManagerDiscoverySetupStep? = null

    val statusLiveData: LiveData<Status>?
        get() = setupStep?.status?.toLiveData()

    override val isRequired: Boolean
        get() {
            Logger.d(TAG, "onBackPressed")
            return try {
                // Reading this calls navigateBack: a false result or an exception gives true, a
                // true result gives false, and a null step gives false because null == false
                // fails.
                setupStep?.navigateBack() == false
            } catch (e: Exception) {
                true
            }
        }

    companion object {
        const val TAG = "CdmDiscovery"
    }

    init {
        // The step is read once at construction, so later changes of the navigator's step are not
        // seen.
        setupStep = when (val step = setupNavigator.currentStep) {
            is CompanionDeviceManagerDiscoverySetupStep -> step
            else -> null
        }
    }

    fun onSuccess() {
        Logger.i(TAG, "onSuccess")
        setupStep?.finish()
    }

    fun startDiscovery() {
        Logger.i(TAG, "startDiscovery")
        val discoveryFilter = DiscoveryFilter(0x5B.toByte())
        setupStep?.startDiscovery(discoveryFilter)
    }
}
