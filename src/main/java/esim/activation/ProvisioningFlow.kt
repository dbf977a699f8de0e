/*
 * Bundles a SetupEngine with one ActivationState; both references are fixed once constructed.
 */
package esim.activation

import com.google.android.libraries.wear.companion.setup.SetupEngine

data class ProvisioningFlow(
    val setupEngine: SetupEngine,
    val provisioningState: ActivationState
)
