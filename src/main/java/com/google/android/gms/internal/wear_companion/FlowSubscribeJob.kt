package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.StateFlow

/** Collects the state flow, handing every value to the collector; never returns normally. */
internal class FlowSubscribeJob<T>(
    private val stream: StateFlow<T>,
    private val collector: (T) -> Unit,
) {
    suspend fun run() {
        // StateFlow collection never completes, so this ends only by cancellation or a collector
        // exception.
        stream.collect { value -> collector(value) }
    }
}
