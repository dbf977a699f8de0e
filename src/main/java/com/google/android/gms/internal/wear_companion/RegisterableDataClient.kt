package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.flow.Flow

/** Registers [DataEventListener]s for the data items of one node, by path or path prefix. */
interface RegisterableDataClient {
    fun listenForDataItems(node: String, path: String): Flow<Result<List<DataEvent>>>

    fun addDataListener(node: String, path: String, listener: DataEventListener): Task<*>

    fun addPrefixListener(node: String, pathPrefix: String, listener: DataEventListener): Task<*>

    fun removeDataListener(node: String, pathOrPrefix: String, listener: DataEventListener): Task<*>
}
