/*
 * Callback run with a list of profiles on a mismatch. invoke forwards to onProfilesChanged, which
 * logs the trigger and then has EsimModel select the enabled profile from that list.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esimmodel.EsimProfile

class ProfileMismatchHandler(private val model: EsimModel) : Function1<List<EsimProfile>, Unit> {
    override fun invoke(profiles: List<EsimProfile>) {
        onProfilesChanged(profiles)
    }

    fun onProfilesChanged(profiles: List<EsimProfile>) {
        val tags = EsimModel.productId
        if (Log.isLoggable(tags[0], if (isUserBuild) 3 else 4)) {
            for (chunk in "profile mismatch handler triggered, refresh enabled profile"
                .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.d(tags[0], tags[1] + " " + chunk)
            }
        }

        // The log check only controls output; the selection runs whether or not logging is
        // enabled.
        EsimModel.selectEnabledProfile(model, profiles)
    }
}
