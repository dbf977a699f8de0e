/*
 * Collects data item updates for the peer's open source licence path and passes each emitted item,
 * which may be null, to a LicensesDataItemFetchLambda that shares the same model and holder.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class LicensesFlowCollectLambda(
    private val model: LicensesModelImpl,
    private val licensesHolder: StateStore
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(value: CoroutineScope) {
        model.dataClientReader.getDataItemUpdates(model.peerId, "/license/open_source_licence").collect(LicensesDataItemFetchLambda(model, licensesHolder))
    }
}
