/*
 * Cache-change callback that launches refreshInstalledProfiles on the model's coroutine scope, so
 * invoke returns without waiting for the refresh.
 */
package com.google.android.gms.internal.wear_companion

import esimmodel.EsimProfile
import kotlinx.coroutines.launch

class ProfilesCacheChangedHandler(private val model: EsimModel) :
    Function1<List<EsimProfile>, Unit> {
    override fun invoke(profiles: List<EsimProfile>) {
        val scope = EsimModel.getCoroutineScope(model)
        scope.launch {
            refreshInstalledProfiles(model, profiles)
        }
    }
}
