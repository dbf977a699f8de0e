/*
 * Turns a step-change callback into a function value by forwarding each change to the wrapped
 * handler's onStepUpdate, with no filtering.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.SetupEngine

internal class CompletionListener(private val listener: SetupEventHandler) :
    (SetupEngine.SetupStepChange) -> Unit {

    override operator fun invoke(change: SetupEngine.SetupStepChange) {
        listener.onStepUpdate(change)
    }
}
