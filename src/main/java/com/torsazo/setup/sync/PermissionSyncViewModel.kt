/*
 * Wraps the CdmPermissionSyncConsentStep that is current in the SetupNavigator when this view
 * model is built. It forwards the fragment's calls to that step and exposes the step's status as
 * LiveData. It also fixes the back-navigation answers.
 */
package com.torsazo.setup.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

class PermissionSyncViewModel(setupNavigator: SetupNavigator) : ViewModel() {
    private val step: CdmPermissionSyncConsentStep

    init {
        // The cast throws ClassCastException if the current step is another type. This view model
        // only works while the consent step is current.
        step = setupNavigator.currentStep as CdmPermissionSyncConsentStep
    }

    fun finishStep() {
        step.finish()
    }

    fun statusLiveData(): LiveData<CdmPermissionSyncConsentStep.ConsentStatus> =
            step.status.toLiveData()

    fun requestUserConsent() {
        step.requestUserConsent()
    }

    /**
     * These are constant answers: back navigation is never allowed, and every back press counts as
     * handled.
     */
    fun canNavigateBack(): Boolean = false

    fun handleBackPress(): Boolean = true

    fun skipStep() {
        // Any exception from skip is logged as a warning and swallowed, so callers never see the
        // failure.
        try {
            step.skip()
        } catch (e: Exception) {
            Logger.w(TAG, e, "skip CdmPermissionSyncConsentStep error")
        }
    }

    companion object {
        private const val TAG: String = "PermissionSyncViewModel"
    }
}
