/*
 * Takes an availability flag and logs it at debug or info level depending on build type. It then
 * publishes the flag to the model's provisioning-available state.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

suspend fun collectProvisioningAvailability(
    model: EsimModel,
    isAvailable: Boolean,
) {
    val tags = EsimModel.productId
    if (Log.isLoggable(tags[0], if (isUserBuild) 3 else 4)) {
        val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
        for (chunk in "Esim availability: $isAvailable".chunked(chunkSize)) {
            Log.d(tags[0], tags[1] + " " + chunk)
        }
    }
    EsimModel.getProvisioningAvailableState(model).setValue(isAvailable)
}
