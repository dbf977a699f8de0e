/*
 * Hands a list of profiles to the model's eSIM communicator as the active subscriptions, adding no
 * logic of its own.
 */
package com.google.android.gms.internal.wear_companion

import esimmodel.EsimProfile

suspend fun updateActiveSubscriptions(
    model: EsimModel,
    subscriptions: List<EsimProfile>
) {
    val communicator = EsimModel.getEsimCommunicator(model)
    communicator.updateActiveSubscriptions(subscriptions)
}
