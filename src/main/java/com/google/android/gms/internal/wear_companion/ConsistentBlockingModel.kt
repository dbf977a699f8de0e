/*
 * Publishes whether every configured companion connection's node id appears among the nodes
 * reported for the watch blocking capability. A callback flow of node ids is combined with the
 * configuration list. The init block copies each combined result into state, which stays false
 * until both sources have emitted at least once.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.companion.watch.ConfigurationManager
import app.companion.NotificationSettings
import com.google.android.gms.wearable.ConnectionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine

/**
 * Consistent blocking model
 */
public class ConsistentBlockingModel(
    private val flags: SessionComponent,
    capabilityManager: zzaou,
    configurationManager: ConfigurationManager,
    dispatcher: CoroutineDispatcher,
) : NotificationBlockingModel {

    /**
     * Starts false and changes only when the collector in init writes a new combined result.
     */
    override val state: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val allNodesSupported =
        NotificationSettings.watchBlockingCapability.getCapability().let { capability ->
            combine(
                callbackFlow {
                    // The callback pushes each later update into this flow's channel.
                    val callback = ReachableNodesCallback(this)
                    capabilityManager.zza(capability, callback)
                    // The result of zzb is sent right after the callback is passed to zza, so
                    // combine need not wait for a first change before it can emit.
                    send(
                        capabilityManager
                            .zzb(capability),
                    )
                    // awaitClose keeps the producer open until collection stops, then removes the
                    // same callback instance; callbackFlow fails if its block returns without it.
                    awaitClose { capabilityManager.removeListener(callback) }
                },
                configurationManager.getConfigurations(),
            ) { supportedNodes: Set<String>, companions: List<ConnectionConfiguration> ->
                // Long messages are split so each line fits into a single log entry.
                if (Log.isLoggable(TAG, if (LoggingConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
                    "Supported nodes: $supportedNodes"
                        .chunked(4064 - TAG.length)
                        .forEach { Log.d(TAG, it) }
                }
                // Example: supported {a, b} with companions a and c gives false; an empty
                // companion list gives true, since all is true for no elements.
                val result = companions.all { supportedNodes.contains(it.nodeId) }
                return@combine result
            }
        }

    // The state follows whether every configured watch offers consistent blocking.
    init {
        // Collection runs in a new scope made from the dispatcher alone.
        CoroutineScope(dispatcher).launch { allNodesSupported.collect { state.value = it } }
    }

    internal companion object {
        /**
         * The tag's length also sets the log chunk size of 4064 minus that length.
         */
        private val TAG = TagValidator.classTagFactory.getKClassTag(ConsistentBlockingModel::class)
    }
}
