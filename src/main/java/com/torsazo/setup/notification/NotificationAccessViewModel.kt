package com.torsazo.setup.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

/**
 * Wraps the navigator's current step. Every call does nothing when that step is not a
 * NotificationAccessSetupStep.
 */
internal class NotificationAccessViewModel(
    private val setupNavigator: SetupNavigator
) : ViewModel() {

    private var setupStep: NotificationAccessSetupStep? =
        setupNavigator.currentStep as? NotificationAccessSetupStep

    fun getSetupStep(): NotificationAccessSetupStep? = setupStep

    /**
     * Null when there is no step.
     */
    fun getStatusLiveData(): LiveData<NotificationAccessSetupStep.Status>? {
        val status = setupStep?.status
        return status?.toLiveData()
    }

    fun finishSetup() {
        setupStep?.finish()
    }

    fun navigateBack() {
        setupStep?.navigateBack()
    }

    fun skipNotificationAccess() {
        Logger.info(TAG, "skipNotificationAccess()")
        setupStep?.skip()
    }

    companion object {
        private const val TAG = "NotifAccViewModel"
    }
}
