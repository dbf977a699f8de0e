package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SharedSetting
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import app.settings.SettingManager

/**
 * A flow of the [SettingResult]s of a setting, observed through a [SettingManager].
 *
 * To receive the setting value or a fallback value use [SettingFlow.withFallback].
 */
internal class SettingFlow<T>(
    private val setting: SharedSetting<T>,
    manager: SettingManager,
) : Flow<SettingResult<T>> {
    private val flow: Flow<SettingResult<T>> =
        callbackFlow {
            val flow = manager.observeShared(setting)
            val disposable =
                flow.subscribe {
                    trySendBlocking(it)
                }
            awaitClose {
                manager.release(flow)
                disposable.dispose()
            }
        }

    override suspend fun collect(collector: FlowCollector<SettingResult<T>>) = flow.collect(collector)

    /** Converts this into a [FallbackSettingFlow] using the setting's fallback value, or [fallbackValue] if it has none. */
    fun withFallback(fallbackValue: T): FallbackSettingFlow<T> {
        return FallbackSettingFlow(this, setting.fallbackValue ?: fallbackValue)
    }
}
