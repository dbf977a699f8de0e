/*
 * Sets the phone-switching step's status to in progress at the STARTED task, then runs the step's
 * removal of its old connection config. The status is therefore set before that removal starts.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep

internal class OnStepStartedCollector(private val outerStep: PhoneSwitchingStep) {
    suspend fun invoke() {
        outerStep.statusHolder.value = PhoneSwitchingSetupStep.Status.InProgress(PhoneSwitchingSetupStep.Task.STARTED)
        outerStep.runRemoveOldConnectionConfig()
    }
}
