/*
 * Runs when the profile cache asks for a refresh. It logs the trigger at debug or info level,
 * split into logcat-sized chunks. It then has EsimModel fetch installed profile statuses for the
 * given profiles.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esimmodel.EsimProfile

suspend fun refreshInstalledProfiles(
    model: EsimModel,
    profiles: List<EsimProfile>,
) {
    val tags = EsimModel.productId
    if (Log.isLoggable(tags[0], if (isUserBuild) 3 else 4)) {
        for (chunk in "profile cache handler triggered, refresh installed profile"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
            Log.d(tags[0], tags[1] + " " + chunk)
        }
    }

    EsimModel.invokeFetchInstalledProfileStatuses(model, profiles)
}
