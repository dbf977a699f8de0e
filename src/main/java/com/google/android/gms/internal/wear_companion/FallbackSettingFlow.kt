/*
 * Turns a SettingFlow of results into a flow of plain values by replacing a null result value with
 * a fixed fallback, and can hold it as a StateFlow.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class FallbackSettingFlow<T>(
    flow: SettingFlow<T>,
    private val fallbackValue: T,
) : Flow<T> {
    private val fallbackFlow =
        flow.map { result ->
            result.value ?: fallbackValue
        }

    override suspend fun collect(collector: FlowCollector<T>) = fallbackFlow.collect(collector)

    fun shareIn(
        scope: CoroutineScope,
        started: SharingStarted,
    ): StateFlow<T> {
        // The StateFlow starts at fallbackValue until the first result arrives.
        return stateIn(scope, started, fallbackValue)
    }
}
