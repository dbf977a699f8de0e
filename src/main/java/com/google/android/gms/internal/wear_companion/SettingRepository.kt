package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.google.android.libraries.wear.protogen.manager.StorageLocation
import com.google.common.collect.ImmutableList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import reactive.StateFlow
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/**
 * Settings are stored as timestamped data items under a path, and the item with the newest
 * timestamp is the current value.
 */
class SettingRepository constructor(
    private val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter,
    private val localNodeIdProvider: LocalNodeIdProvider,
    private val clock: Clock,
    private val registerableDataClient: RegisterableDataClient,
    private val coroutineDispatcher: DispatcherHolder,
) {

    /**
     * Maps each stream from observeSetting to its listener so stopObserving can unregister it. The
     * map is concurrent because inserts and removals may happen on different threads.
     */
    private val activeStreams =
        ConcurrentHashMap<StateFlow<*>, SettingStreamListener>()

    /**
     * Computes a timestamp which should be used when writing a new entry, such that it is "the latest":
     * the current time, or one past the newest stored timestamp if that is not older than now.
     */
    private suspend fun computeNextVersion(path: String): Long {
        val now = clock.now()
        // A null item list counts as empty here, so a failed read falls back to the current time.
        val items = dataClientReader.getAllNodesDataItem(path).toList() ?: ImmutableList.of()
        if (items.isEmpty()) {
            return now.toEpochMilli()
        }
        // Find the latest version of the setting so we can insure that we are returning a greater timestamp than it.
        val latest = items.map { SettingItem.parseFrom(it.data).timestamp }.maxOrNull()!!
        // For example, now 1000 with newest 1005 gives 1006, and newest 900 gives 1000. The list
        // is non-empty here, so maxOrNull never returns null.
        return if (now.toEpochMilli() <= latest) latest + 1L else now.toEpochMilli()
    }

    private suspend fun readSettingResult(path: String): SettingResult<SettingItem> {
        val items = dataClientReader.getAllNodesDataItem(path).toList()
        // A null list gives an error result, and an empty one gives an absent result.
        if (items == null) {
            return SettingResult.error()
        } else if (items.isEmpty()) {
            return SettingResult.absent()
        }
        // Use the entry with the newest timestamp; on ties the first one wins.
        val itemsMapByItem =
            items.associateBy(
                keySelector = { SettingItem.parseFrom(it.data) },
                valueTransform = { it },
            )
        val latestEntry = itemsMapByItem.entries.maxByOrNull { it.key.timestamp }!!
        val writerHost = latestEntry.value.id.host
        val localNodeId = localNodeIdProvider.getLocalNodeId()
        // The writer is LOCAL only when this node wrote the newest item. With no local node id it
        // is UNKNOWN.
        val settingWriter =
            when (localNodeId) {
                null -> StorageLocation.UNKNOWN
                writerHost -> StorageLocation.LOCAL
                else -> StorageLocation.REMOTE
            }
        return SettingResult(latestEntry.key, settingWriter)
    }

    fun observeSetting(setting: SettingSpec<*>, path: String): StateFlow<SettingResult<Any?>> {
        val statusHolder =
            LatestValueStore<SettingResult<Any?>>(null)
        val valueStream = statusHolder.toCurrentFlowable()
        val sharedCoroutineScope =
            CoroutineScope(context = coroutineDispatcher.getDispatcher() + SupervisorJob())
        // The listener is added before the first read, so a change arriving during that read still
        // reaches it.
        // Keeps the stream updated from the data layer until stopObserving is called. Its
        // re-reads run in the shared scope: this coroutine ends after the first read.
        val listener = SettingStreamListener(this@SettingRepository, setting, path, statusHolder, registerableDataClient, sharedCoroutineScope)
        activeStreams[valueStream] = listener
        sharedCoroutineScope.launch {
            listener.register()
            if (activeStreams[valueStream] !== listener) {
                listener.unregister()
                return@launch
            }
            statusHolder.setValue(readSettingValue(setting, path))
        }
        // This is returned before the launched block runs, so its value stays null until the first
        // read completes.
        return valueStream
    }

    /**
     * Error and absent results pass through unchanged. An extracted value can still be null when
     * the stored field does not match the payload type.
     */
    suspend fun readSettingValue(setting: SettingSpec<*>, path: String): SettingResult<Any?> {
        val result = readSettingResult(path)
        return if (result.isError) SettingResult.error()
        else if (result.isAbsent) SettingResult.absent()
        else {
            val item = result.value!!
            val settingValue = item.extractSettingValue(setting)
            SettingResult(settingValue, result.settingWriter)
        }
    }

    /**
     * Write a setting value. Basic types are stored directly; any other value is serialized
     * with the setting's toBytes.
     */
    suspend fun writeSetting(setting: SettingSpec<*>, path: String, value: Any?): SuccessOrFailure {
        val TAG = SETTING_MANAGER_LOG_TAG
        // On user builds, debug level must be enabled; otherwise info level is enough.
        if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
            val str = "Setting $path to $value"
            // Long messages are split so that each piece fits in one log entry.
            for (chunk in str.chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        val settingValueBuilder = com.google.android.gms.internal.wear_companion.SettingValue.newBuilder()
        // Only these five types are stored directly. Null and every other value go through
        // toBytes.
        when (value) {
            is Int -> settingValueBuilder.setIntVal(value)
            is Boolean -> settingValueBuilder.setBoolVal(value)
            is String -> settingValueBuilder.setStringValue(value)
            is Float -> settingValueBuilder.setFloatValue(value)
            is Long -> settingValueBuilder.setLongValue(value)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val converted = (setting as SettingSpec<Any?>).toBytes(value)!!
                settingValueBuilder.setBytesValue(com.google.protobuf.ByteString.copyFrom(converted, 0, converted.size))
            }
        }
        // This is computed from the items already at this path, so the new item outranks all of
        // them when read back.
        val version = computeNextVersion(path)
        val itemData =
            SettingItem.newBuilder()
                .setSettingValue(settingValueBuilder)
                .setTimestamp(version)
                .build()
        if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
            val str = "Writing data item $path to $value"
            for (chunk in str.chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        val protoPayload: ByteArray = itemData.toByteArray()
        return dataClientWriter.writeDataItem(path, protoPayload, emptyMap(), false)
    }

    /**
     * Returns the live map, not a copy.
     */
    fun getActiveStreams(): ConcurrentHashMap<StateFlow<*>, SettingStreamListener> {
        return this.activeStreams
    }

    fun stopObserving(valueStream: StateFlow<*>) {
        val removed = activeStreams.remove(valueStream)
        // A stream that is unknown or already stopped is ignored.
        removed?.unregister()
    }
}
