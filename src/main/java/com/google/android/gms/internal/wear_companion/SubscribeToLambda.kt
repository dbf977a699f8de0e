/*
 * Reads the setting once, publishes an error, absent or extracted value to the stream, then builds
 * a DataEventListener5 seeded with that value and its change time. The listener is registered on
 * the path and kept in activeStreams under key.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult

/**
 * Publishes the current value of the setting at [path] to [stream] and registers a listener
 * that keeps [stream] updated, remembering it under [key].
 */
internal suspend fun SettingRepository.subscribeTo(
    path: String,
    stream: LatestValueStore,
    settingSpec: SettingSpec,
    key: CurrentValueFlowable
) {
        val result = readSettingResult(path)
        // Stays null on error or absence, so a later non-null event never counts as unchanged.
        var initialValue: Any? = null

        when {
            result.isError -> stream.setValue(SettingResult.error())
            result.isAbsent -> stream.setValue(SettingResult.absent())
            else -> {
                initialValue = extractSettingValue(result.value!!, settingSpec)
                stream.setValue(SettingResult(initialValue, result.settingWriter))
            }
        }

        // Without a stored item the version starts at 0L, so any event with a positive
        // lastChangedMs gets through.
        val listener = DataEventListener5(
            settingSpec,
            path,
            localNodeIdProvider,
            registerableDataClient,
            result.value?.lastChangedMs ?: 0L,
            initialValue,
            stream,
            coroutineDispatcher
        )

        listener.register()

        activeStreams[key] = listener
}
