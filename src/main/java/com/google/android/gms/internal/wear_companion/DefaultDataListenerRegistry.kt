/*
 * Hands data-listener registration to a shared zzaph dispatcher and exposes data-item changes as a
 * Flow. The add and remove methods pass their arguments straight to listenerDispatcher. They then
 * return a Task already completed with null, so callers chaining on it continue at once and never
 * see a failure from these calls.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DefaultDataListenerRegistry(
    private val listenerDispatcher: zzaph,
    internal val dataClientReader: DataClientReader,
) : RegisterableDataClient {
    override fun addDataListener(node: String, path: String, listener: DataEventListener): Task<*> {
        listenerDispatcher.zzc(node, path, listener)
        return Tasks.forResult(null)
    }

    override fun addPrefixListener(node: String, pathPrefix: String, listener: DataEventListener): Task<*> {
        listenerDispatcher.zzd(node, pathPrefix, listener)
        return Tasks.forResult(null)
    }

    override fun removeDataListener(node: String, pathOrPrefix: String, listener: DataEventListener): Task<*> {
        listenerDispatcher.zzh(node, pathOrPrefix, listener)
        listenerDispatcher.zzg(node, pathOrPrefix, listener)
        return Tasks.forResult(null)
    }

    /**
     * callbackFlow is cold, so the block, and with it listenForDataItemsWls, runs again for each
     * collector.
     */
    override fun listenForDataItems(node: String, path: String): kotlinx.coroutines.flow.Flow<Result<List<com.google.android.gms.wearable.DataEvent>>> =
        kotlinx.coroutines.flow.callbackFlow { listenForDataItemsWls(this@DefaultDataListenerRegistry, node, path) }
}
