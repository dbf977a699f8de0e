package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Result2

/**
 * Passes the value of each emitted [Outcome] on to [downstream], or null if the outcome holds a
 * [Failure].
 */
class ResultMappingCollector(internal val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * A value that is not an Outcome throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {

        // Map the Outcome/Failure types to nullable types.
        val mappedOrNull2 = (value as Result2<*, *>).getOrNull()
        // Downstream cannot tell a failure from a null value.
        downstream.emit(if (mappedOrNull2 is Failure) null else mappedOrNull2)
    }
}
