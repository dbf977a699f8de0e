/*
 * Reads, writes and observes local int and boolean settings through a DAO, and rejects any other
 * payload type with UnsupportedOperationException. Each write is also published as a serialized
 * SettingItem data item, and a failed publish is only logged as a warning. Each subscription
 * launches a collector coroutine and records it in a map keyed by the returned flow, so
 * unsubscribe can cancel it.
 */
package app.settings.local

import android.util.Log
import com.google.android.gms.internal.wear_companion.DataClientWriter
import com.google.android.gms.internal.wear_companion.LatestValueStore
import com.google.android.gms.internal.wear_companion.DispatcherHolder
import com.google.android.gms.internal.wear_companion.SettingItem
import com.google.android.gms.internal.wear_companion.SettingValue
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.google.android.libraries.wear.protogen.manager.StorageLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import reactive.StateFlow
import java.util.concurrent.ConcurrentHashMap

class LocalSettingManager(
    private val settingDao: SettingsDao,
    private val coroutineDispatcher: DispatcherHolder,
    private val dataClientWriter: DataClientWriter
) {
    /**
     * Links each flow handed out by subscribeTo to the collector job feeding it.
     */
    private val jobsByStream = ConcurrentHashMap<StateFlow<Any?>, Job>()

    suspend fun get(setting: SettingSpec<Any>, key: String): SettingResult<Any?> =
        when (setting.payloadType) {
            // Both primitive and boxed class objects are matched, because payloadType may hold
            // either form.
            Int::class.java, Integer::class.java ->
                settingDao.getIntSetting(key)
            Boolean::class.java, java.lang.Boolean::class.java ->
                settingDao.getBoolSetting(key)
            else -> throw UnsupportedOperationException("Custom local settings are not supported")
        }.let {
            // A null from the DAO means nothing is stored and is reported as UNKNOWN; any stored
            // value is marked LOCAL.
            SettingResult(it, if (it != null) StorageLocation.LOCAL else StorageLocation.UNKNOWN)
        }

    /**
     * The DAO insert runs first, so the local value is kept even when the data-item write
     * afterwards fails.
     */
    suspend fun set(key: String, value: Any) {
        when (value) {
            is Int -> {
                settingDao.insertIntSetting(IntSetting(key, value))
                // Builds the proto value that is wrapped into the data item below.
                SettingValue.newBuilder().setIntVal(value).build()
            }
            is Boolean -> {
                settingDao.insertBoolSetting(BoolSetting(key, value))
                SettingValue.newBuilder().setBoolVal(value).build()
            }
            else -> throw UnsupportedOperationException("Custom local settings are not supported")
        }.also {
            val payload = SettingItem.newBuilder().setSettingValue(it).build().toByteArray()
            // The path is the key plus a suffix, e.g. key "a/b" is written to "a/b/local_setting".
            val result = dataClientWriter.writeDataItem(key + "/local_setting", payload, emptyMap(), false)
            // Failure is only logged, never thrown, so callers cannot tell from set that the data
            // item was not written.
            if (!result.isSuccess()) {
                val tag = localSettingTag()
                // Chunk size shrinks with the tag length, e.g. a 20-character tag gives chunks of
                // 4044 characters.
                if (Log.isLoggable(tag, Log.WARN)) {
                    // Split so each line stays within the logcat line length limit.
                    "Failed to write LocalSetting[$key, $value] as data item"
                        .chunked(4064 - tag.length)
                        .forEach { Log.w(tag, it) }
                }
            }
        }
    }

    /**
     * Returns a flow that starts at null and then receives a SettingResult for each distinct DAO
     * emission; the caller must pass it to unsubscribe to stop collection.
     */
    fun subscribeTo(setting: SettingSpec<Any>, path: String): StateFlow<Any?> {
        val valueStore = LatestValueStore<Any?>(null)
        val valueFlow = valueStore.toCurrentFlowable()

        // An unsupported type throws here, before any job is launched or recorded.
        val settingFlow = when (setting.payloadType) {
            Int::class.java, Integer::class.java -> settingDao.observeIntSetting(path)
            Boolean::class.java, java.lang.Boolean::class.java -> settingDao.observeBoolSetting(path)

            else -> throw UnsupportedOperationException("Custom local settings are not supported")
        }

        // The job runs in its own new scope, so only unsubscribe cancels it.
        val job =
            CoroutineScope(coroutineDispatcher.getDispatcher()).launch {
                // Consecutive equal values are dropped, so the store changes only when the setting
                // does.
                settingFlow.distinctUntilChanged().collect {
                    valueStore.setValue(
                        SettingResult(
                            it,
                            if (it != null) StorageLocation.LOCAL else StorageLocation.UNKNOWN
                        )
                    )
                }
            }
        // The returned flow object itself is the key that unsubscribe must pass back.
        jobsByStream[valueFlow] = job
        return valueFlow
    }

    fun unsubscribe(valueStream: StateFlow<Any?>) {
        val job = jobsByStream.remove(valueStream)
        // An unknown or already removed flow yields null, so repeated calls do nothing.
        job?.cancel()
    }
}
