/*
 * Receives paired-watch lists and, for each watch, collects its active eSIM subscriptions for
 * provisioning into a SubscriptionListCollector. Null lists are skipped.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.android.libraries.wear.companion.watch.PairedWatch

class PairedWatchCollector(internal val manager: EsimProfileHandlingServiceManager) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?): Unit = collectPairedWatches(value as List<PairedWatch>?)

    suspend fun collectPairedWatches(pairedWatchList: List<PairedWatch>?) {
        if (pairedWatchList == null) {
            return
        }
        for (pairedWatch in pairedWatchList) {
            // collect suspends until this watch's flow completes, so the next watch is reached
            // only after that.
            pairedWatch.esimModel.activeSubscriptionsForProvisioning.toFlow().distinctUntilChanged()
                .collect(SubscriptionListCollector(manager, pairedWatch))
        }
    }
}
