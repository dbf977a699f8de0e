/*
 * Updates profile activation by calling the controller with two null arguments and returns its
 * result unchanged.
 */
package com.google.android.gms.internal.wear_companion

// Updates profile activation
private class UpdateProfileActivationContinuation(private val manager: EsimSetupController) {
    suspend fun updateProfileActivation(): Any? {
        return manager.invokeUpdateProfileActivation(null, null)
    }
}
