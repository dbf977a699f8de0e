package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.SetupEngine

internal class CompletionListener(private val listener: SetupStepListener) :
    (SetupEngine.StepChange) -> Unit {

    /**
     * Every step change is forwarded unchanged to the wrapped listener.
     */
    override operator fun invoke(change: SetupEngine.StepChange) {
        listener.onStepUpdate(change)
    }
}
