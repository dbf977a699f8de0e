/*
 * Wraps the setup navigator's current step, which must be a RestoreSetupStep, and passes the
 * fragment's requests to it: status, finishing, showing the restore UI and skipping. startWifiScan
 * follows the scan state of a connection manager and, on the first successful scan, syncs the
 * credential of the first supported network. A successful sync resumes the restore, while a failed
 * sync or a failed scan skips the step. The scan subscription is disposed on either scan outcome
 * or when the view model is cleared.
 */
package com.torsazo.setup.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import wifi.ScanState
import wifi.SyncResult
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

class RestoreSetupViewModel(setupNavigator: SetupNavigator) : ViewModel() {

    /**
     * Held so the scan can be disposed from inside its own handler or from onCleared.
     */
    private var wifiScanSubscription: reactive.Disposable? = null

    /**
     * The as cast throws if the current step is of another type, so this view model must only be
     * created while the restore step is current.
     */
    private val restoreStep = setupNavigator.currentStep as RestoreSetupStep

    fun startWifiScan(connectionManager: RestoreSetupStep.ConnectionManager) {
        wifiScanSubscription =
            connectionManager.getWifiConnectionModel().wifiScanningState.subscribe { state ->
                when (state) {
                    is ScanState.Success -> {
                        // The scan is disposed on the first Success result, so later scan results
                        // start no further syncs.
                        wifiScanSubscription?.dispose()
                        // Networks [A unsupported, B supported, C supported] sync only B, because
                        // the labelled return below ends the handler after the first supported
                        // one.
                        state.networks.forEach { wifi ->
                            Logger.debugFormat(TAG, "wifi %s ", wifi.networkCredential)
                            if (wifi.isSupported) {
                                connectionManager.getWifiConnectionModel().syncWifiCredential(wifi.networkCredential)
                                    .subscribe { syncState ->
                                        when (syncState) {
                                            is SyncResult.Success -> {
                                                Logger.debug(TAG, "WifiSyncingState Synced")
                                                connectionManager.resumeRestore()
                                            }
                                            is SyncResult.Failure -> {
                                                Logger.debug(TAG, "WifiSyncingState Failure, skip")
                                                restoreStep.skip()
                                            }
                                            else -> {}
                                        }
                                    }
                                // Returns from the subscribe lambda, not just this forEach
                                // iteration, so no later network is tried.
                                return@subscribe
                            }
                        }
                    }
                    is ScanState.Failed -> {
                        wifiScanSubscription?.dispose()
                        Logger.warn(TAG, "WifiScanning Failure, skip")
                        restoreStep.skip()
                    }
                    else -> {}
                }
            }
    }

    public fun finishRestore() {
        restoreStep.finish()
    }

    fun getStatus(): LiveData<RestoreSetupStep.Status> {
        return restoreStep.status.toLiveData()
    }

    public fun showRestore() {
        restoreStep.showRestoreUi()
    }

    /**
     * Returns false in every case, which makes the fragment skip on any Failed status.
     */
    fun canNavigateBack(): Boolean = false

    /**
     * Returns true in every case; the fragment's back callback ignores the value.
     */
    fun handleBackPressed(): Boolean {
        return true
    }

    /**
     * Any exception from skip is logged and swallowed, so the button listeners and status branches
     * that call this never see it.
     */
    fun skipStep() {
        try {
            restoreStep.skip()
        } catch (e: Exception) {
            Logger.error(TAG, e, "skip RestoreSetupStep error")
        }
    }

    override fun onCleared() {
        // Stops a scan still running when the fragment's view model scope ends.
        wifiScanSubscription?.dispose()
        super.onCleared()
    }

    companion object {
        private val TAG = "RestoreSetupViewModel"
    }
}
