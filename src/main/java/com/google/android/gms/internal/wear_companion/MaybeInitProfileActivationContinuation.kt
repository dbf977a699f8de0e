/*
 * Starts profile activation by asking the controller to mark the profile activating, with a null
 * argument.
 */
package com.google.android.gms.internal.wear_companion

private class MaybeInitProfileActivationContinuation(private val manager: EsimSetupController) {
    suspend fun maybeInitProfileActivation(): Any? {
        return manager.invokeMarkProfileActivating(null)
    }
}
