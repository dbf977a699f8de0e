/*
 * Adapts the setup navigator's current step for the discovery screen, keeping it only when it is a
 * WatchDiscoverySetupStep. Every call goes through a null-safe reference, so each one does nothing
 * when the current step is of another kind.
 */
package com.torsazo.setup.discovery.legacy

import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import discovery.DiscoveryFilter
import setup.SetupNavigator

class WatchDiscoveryViewModel(
        private val setupNavigator: SetupNavigator
) : ConfirmableViewModel() {
    /**
     * Set once in init; it stays null if the navigator's current step was not a discovery step at
     * creation time.
     */
    private var setupStep: WatchDiscoverySetupStep? = null

    init {
        val step = setupNavigator.currentStep
        if (step is WatchDiscoverySetupStep) {
            this.setupStep = step
        }
    }

    /**
     * Every read has side effects, because it stops discovery and asks the step to navigate back.
     * It is true only when navigateBack returns false; with no step, null == false yields false.
     */
    override val isRequired: Boolean get() {
        Logger.log(TAG, "onBackPressed")
        setupStep?.stopDiscovery()
        return setupStep?.navigateBack() == false
    }

    fun getStatusLiveData(): LiveData<WatchDiscoverySetupStep.DiscoveryStatus>? {
        return setupStep?.status?.toLiveData()
    }

    fun selectDevice(device: WatchDiscoverySetupStep.DiscoveredDevice) {
        Logger.log(TAG, "selectDevice")
        // Only an IllegalStateException is logged and swallowed; any other exception propagates to
        // the caller.
        try {
            setupStep?.selectDevice(device)
        } catch (e: IllegalStateException) {
            Logger.w(TAG, e, "selectDevice error")
        }
    }

    fun startDiscovery() {
        Logger.log(TAG, "startWatchDiscovery()")
        val filter =
                DiscoveryFilter(MIN_DEPLOYABLE_APP_VERSION)
        setupStep?.startDiscovery(filter)
    }

    fun stopDiscovery() {
        Logger.log(TAG, "stopWatchDiscovery()")
        setupStep?.stopDiscovery()
    }

    companion object {
        private val TAG = WatchDiscoveryViewModel::class.java.simpleName

        private val MIN_DEPLOYABLE_APP_VERSION: Byte = 91
    }

}
