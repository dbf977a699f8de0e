/*
 * Exposes the navigator's current step to the phone-switching screen when it is a
 * PhoneSwitchingSetupStep, and null otherwise. Without such a step, finishing and status lookups
 * do nothing.
 */
package com.torsazo.setup.switching

import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.torsazo.setup.ConfirmableViewModel
import setup.SetupNavigator

class PhoneSwitchingSetupViewModel(
    private val setupNavigator: SetupNavigator,
) : ConfirmableViewModel() {
    public override val isRequired: Boolean
        get() = true

    private var setupStep: PhoneSwitchingSetupStep?

    init {
        val step = setupNavigator.currentStep
        setupStep = if (step is PhoneSwitchingSetupStep) {
            step
        } else {
            null
        }
    }

    fun finishStep() {
        setupStep?.finish()
    }

    fun getStatusLiveData(): LiveData<PhoneSwitchingSetupStep.Status>? {
        // The status is converted anew on each call; unlike PermissionsViewModel, no instance is
        // cached.
        return setupStep?.getStatus()?.toLiveData()
    }
}
