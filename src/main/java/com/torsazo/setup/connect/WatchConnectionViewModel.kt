/*
 * Drives the watch-connection setup step and reacts to the connection result. At construction it
 * keeps the navigator's current step only if that step is a WatchConnectionSetupStep, and it
 * exposes that step's status as LiveData. Each result callback starts a coroutine in
 * viewModelScope. The coroutine reads the first paired watch and, when that watch has a MAC
 * address, asks fpManager to drop the address from devices pending setup. On success the step is
 * also finished, and an IllegalStateException from finish is logged instead of thrown.
 */
package com.torsazo.setup.connect

import androidx.lifecycle.viewModelScope
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import caltavo.CaltaVoManager
import kotlinx.coroutines.launch
import result.Failure
import setup.SetupNavigator
import com.google.android.libraries.wear.companion.watch.PairedWatch

class WatchConnectionViewModel(
    private val setupNavigator: SetupNavigator,
    private val watchApi: WatchApi,
    private val fpManager: CaltaVoManager
) : ConfirmableViewModel() {
    /**
     * This stays null when the navigator's step was of another type, and every use below is
     * null-safe, so status is then null and finish is skipped.
     */
    private var currentStep: WatchConnectionSetupStep? = null

    init {
        val setupStep = setupNavigator.currentStep

        if (setupStep is WatchConnectionSetupStep) {
            currentStep = setupStep
        }
    }

    private suspend fun removeSavedCaltaVoDevice() {
        // The result is null when currentValue is absent or getOrNull yields nothing.
        val pairedWatches = watchApi.getPairedWatches().currentValue?.getOrNull()
        // A failed lookup leaves no watch to remove
        @Suppress("UNCHECKED_CAST")
        val activeWatch = (if (pairedWatches is Failure) null else pairedWatches as List<PairedWatch>?)?.firstOrNull()

        Logger.debugFormat("WatchConnViewModel", "current watch %s", activeWatch)

        val macAddress = activeWatch?.macAddress?.orNull()

        // With no watch or no address, fpManager is not called.
        if (macAddress != null) {
            Logger.debugFormat("WatchConnViewModel", "Removing %s from among saved Fast Pair devices", macAddress)
            fpManager.removeCaltaVoDevicePendingSetup(macAddress)
        }
    }

    override val isRequired = true
    /**
     * This is evaluated on each access and is null when no matching step was captured.
     */
    val status get() = currentStep?.status?.toLiveData()

    fun onConnectionFailure() {
        Logger.debug("WatchConnViewModel", "onConnectionFailure()")
        viewModelScope.launch {
            removeSavedCaltaVoDevice()
        }
    }

    fun onConnectionSuccess() {
        Logger.debug("WatchConnViewModel", "onConnectionSuccess()")
        viewModelScope.launch {
            removeSavedCaltaVoDevice()
        }
        // This runs at once, without waiting for the removal coroutine launched just above.
        try {
            currentStep?.finish()
        } catch (e: IllegalStateException) {
            Logger.warn("WatchConnViewModel", e, " finish error")
        }
    }

    companion object {
    }
}
