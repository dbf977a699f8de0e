package com.torsazo.setup.assistant

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.assistant.AssistantSession
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

/**
 * Wraps the navigator's current step, the Google Assistant step that the app adds after the SMS
 * permission. Every call does nothing when the current step is another one.
 */
class AssistantViewModel(setupNavigator: SetupNavigator) : ViewModel() {

    private val setupStep = setupNavigator.currentStep as? AssistantSession

    /** Null when there is no step. */
    val statusLiveData: LiveData<AssistantSession.Status>?
        get() = setupStep?.status?.toLiveData()

    /** Starts the Assistant's own setup for the watch; the outcome arrives as a status. */
    fun setupAssistant() {
        Logger.info(TAG, "setupAssistant()")
        setupStep?.setupAssistant()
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
        private const val TAG = "AssistantViewModel"
    }
}
