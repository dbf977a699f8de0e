/*
 * Extensions wrapping coroutine Deferred and flow types in the reactive Observable and StateFlow
 * interfaces.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import reactive.Observable
import reactive.StateFlow as StateFlowable

object FlowConversions {

    fun <T : Any> Deferred<T>.toObservable(coroutineContext: CoroutineContext): Observable<T> =
        DeferredSingleValueStream(this, coroutineContext)

    /**
     * Eager sharing starts collecting at once, so the current value can be cached without a
     * subscriber.
     */
    fun <T : Any> StateFlow<T>.toStateFlowable(coroutineContext: CoroutineContext): StateFlowable<T> =
        CachedStateFlow(this, coroutineContext, SharingStarted.Eagerly)

    /**
     * The caller picks when sharing starts and stops, and replay stays one value.
     */
    fun <T> Flow<T>.toSharedFlowable(
        sharing: SharingStarted,
        coroutineContext: CoroutineContext
    ): StateFlowable<T> =
        CachedStateFlow(this, coroutineContext, sharing)
}
