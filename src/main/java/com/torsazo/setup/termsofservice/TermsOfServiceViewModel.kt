/*
 * Holds the navigator's current setup step only when it is a TermsOfServiceSetupStep. Otherwise
 * the step stays null, and each method does nothing or returns null.
 */
package com.torsazo.setup.termsofservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

public class TermsOfServiceViewModel(private val setupNavigator: SetupNavigator) : ViewModel() {

    private var setupStep: TermsOfServiceSetupStep? = null

    init {
        setupNavigator.currentStep?.let {
            if (it is TermsOfServiceSetupStep) {
                setupStep = it
            }
        }
    }

    fun finishSetup() {
        // An IllegalStateException from finish is logged and not rethrown, so the fragment's
        // observer keeps running.
        try {
            setupStep?.finish()
        } catch (e: IllegalStateException) {
            Logger.error("TOSViewModel", e, "tos finish error")
        }
    }

    fun getStatusLiveData(): LiveData<TermsOfServiceSetupStep.TermsStatus>? {
        return setupStep?.status?.toLiveData()
    }

    fun showTerms() {
        setupStep?.showTerms()
    }

    companion object
}
