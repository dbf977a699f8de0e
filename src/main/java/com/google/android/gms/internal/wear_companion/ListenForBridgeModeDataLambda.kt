/*
 * Points the bridge mode model at one node and registers a data listener for that node's bridge
 * mode path. It then launches a fetch of the existing items and stays suspended until cancelled.
 * The finally block removes the listener whether registration succeeded or not.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

internal class ListenForBridgeModeDataLambda(
    private val bridgeModeModel: BridgeModeModelImpl,
    private val nodeId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val configTag = BridgeModeModelTag.get()
        if (Log.isLoggable(configTag, Log.INFO)) {
            "Configuring BridgeModeModel with data from: $nodeId"
                .chunked(4064 - configTag.length)
                .forEach { Log.i(configTag, it) }
        }
        bridgeModeModel.configSource = nodeId
        // Configs from the previous source are cleared before any data from this node arrives, so
        // entries from two nodes do not mix.
        bridgeModeModel.bridgeConfigs.clear()
        try {
            // A failure result is rethrown as IllegalStateException with the failure as its cause.
            // That skips the fetch but still runs the finally block.
            zzapq.zzc(bridgeModeModel.registerableDataClient
                .addDataListener(nodeId, "/bridge_mode/bridge_mode/", bridgeModeModel.listener))
                .failureOrNull()
                ?.let { throw IllegalStateException("Data listener not registered", it) }
            // The fetch runs as a child of scope, and its job is stored on the model. The listener
            // is registered first, so changes made during the fetch still reach it.
            bridgeModeModel.collectJob =
                scope.launch { BridgeModeDataFetchLambda(bridgeModeModel, nodeId).run() }
            // Suspends forever. Only cancellation ends run and triggers the removal below.
            awaitCancellation()
        } finally {
            val removalTag = BridgeModeModelTag.get()
            if (Log.isLoggable(removalTag, Log.INFO)) {
                "Removing data listener for node: $nodeId"
                    .chunked(4064 - removalTag.length)
                    .forEach { Log.i(removalTag, it) }
            }
            bridgeModeModel.registerableDataClient.removeDataListener(
                nodeId,
                "/bridge_mode/bridge_mode/",
                bridgeModeModel.listener,
            )
        }
    }
}
