/*
 * Fetches the node's bridge mode data items and passes each one to DataItemReceivedLambda. A
 * failed fetch throws IllegalStateException before any item is processed.
 */
package com.google.android.gms.internal.wear_companion

internal class BridgeModeDataFetchLambda(private val bridgeModeModel: BridgeModeModelImpl, private val nodeId: String) {
    suspend fun run() {
        bridgeModeModel.dataClientReader
            .fetchBridgeModeData(nodeId, "/bridge_mode/bridge_mode/")
            .also { if (it.isFailure()) throw IllegalStateException("Unable to fetch bridge mode data") }
            .forEach(DataItemReceivedLambda(bridgeModeModel)::invoke)
    }
}
