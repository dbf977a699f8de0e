package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.FlowCollector

/** A collector which maps the input before sending to the downstream collector. */
internal class MappingCollector<T, R>(
    private val downstream: FlowCollector<R>,
    private val mapper: (T) -> R,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The mapper runs in the emitter's coroutine, so its exceptions surface from upstream
        // emit.
        downstream.emit(mapper(value))
    }
}
