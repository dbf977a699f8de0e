/*
 * Picks the licenses API version for the model's peer: V2 when the peer is among the nodes
 * advertising the licenses capability, otherwise V1. The choice is then stored in the callback.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watchlicenses.Version

internal class LicensesApiVersionLambda(
    private val model: LicensesModelImpl,
    private val callback: StateStore<Version>,
) {
    suspend fun run() {
        val capabilities =
            model.capabilityManager
                .getCapabilities(
                    LicensePaths.CAPABILITY.capability,
                )

        val sync =
            if (capabilities.contains(model.peerId)) {
                Version.V2
            } else {
                Version.V1
            }

        callback.setValue(sync)
    }
}
