/*
 * Links the pairing screen to the navigator's current step when that step is a
 * WatchPairingSetupStep, and holds it for the life of the view model. It exposes the step's status
 * as LiveData and forwards start, retry and finish calls to the step. When the current step is of
 * any other kind, each call does nothing and the status is null.
 */
package com.torsazo.setup.pairing

import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import setup.SetupNavigator

@HiltViewModel
class WatchPairingViewModel @Inject constructor(private val setupNavigator: SetupNavigator) : ConfirmableViewModel() {
    /**
     * Stays null unless the navigator's current step at construction was a pairing step.
     */
    private var setupStep: WatchPairingSetupStep? = null

    init {
        // Only a pairing step is driven by this view model.
        val step = setupNavigator.currentStep
        if (step is WatchPairingSetupStep) {
            setupStep = step
        }
    }

    override val isRequired: Boolean
        get() {
            // With no pairing step, confirmation is not required; otherwise it calls navigateBack
            // on the step and reports required when that returns false.
            val step = setupStep ?: return false
            return !step.navigateBack()
        }

    val pairingStatus: LiveData<WatchPairingSetupStep.PairingStatus>?
        get() = setupStep?.status?.toLiveData()

    fun finishPairing() {
        Logger.i(LOGGER_TAG, "onPairingSuccess()")
        // Errors from finishing are logged as warnings and not rethrown, so the delayed coroutine
        // in the fragment ends quietly.
        try {
            setupStep?.finish()
        } catch (ex: Exception) {
            Logger.w(LOGGER_TAG, ex, "onPairingSuccess error")
        }
    }

    fun retryPairing() {
        Logger.d(LOGGER_TAG, "onRetryButtonClicked()")
        // The status is read synchronously at click time, so a retry while Pairing or Paired is
        // ignored.
        val status = setupStep?.status?.currentValue
        // Pairing is restarted only after a failed attempt.
        if (status is WatchPairingSetupStep.PairingStatus.Failed) {
            setupStep?.startPairing()
        }
    }

    fun startPairing() {
        setupStep?.startPairing()
    }

    companion object {
        private const val LOGGER_TAG = "WatchPairingViewModel"
    }
}
