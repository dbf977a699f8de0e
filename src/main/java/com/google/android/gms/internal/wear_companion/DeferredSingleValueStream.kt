/*
 * Wraps one Deferred result as an Observable, so every way of reading it (polling, blocking,
 * suspending, Flow, LiveData, callback) gives that single value once it completes. Mapping and
 * subscribing start coroutines in a scope built from the given context, and mapped streams keep
 * that same context.
 */
package com.google.android.gms.internal.wear_companion

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import reactive.Disposable
import reactive.Observable
import reactive.ObservableFlow

internal class DeferredSingleValueStream<T>(
    private val deferred: Deferred<T>,
    private val coroutineContext: CoroutineContext,
) : Observable<T> {
    private val scope = CoroutineScopes.createScope(coroutineContext)

    override fun getCurrentValue(): T? =
        try {
            // getCompleted throws while the deferred is still running and rethrows its failure if
            // it failed, so both cases give null here.
            deferred.getCompleted()
        } catch (e: Exception) {
            null
        }

    @Throws(InterruptedException::class)
    override fun awaitBlocking(): T = runBlocking { deferred.await() }

    override suspend fun await(): T {
        return deferred.await()
    }

    override fun toFlow(): Flow<T> = reactive.ObservableFlow.toFlow(this)

    override fun toLiveData(): LiveData<T> =
        liveData(context = coroutineContext) { emit(deferred.await()) }

    /**
     * async starts at once, so the mapper runs a single time in the scope and its result is shared
     * by all readers of the new stream.
     */
    override fun <R> map(mapper: (T) -> R): DeferredSingleValueStream<R> =
        DeferredSingleValueStream(scope.async { mapper(deferred.await()) }, coroutineContext)

    /**
     * The subscriber runs at most once, after the deferred completes.
     */
    override fun subscribe(subscriber: (T) -> Unit): Disposable =
        JobDisposable(
            scope.launch { subscriber(deferred.await()) },
        )

    /**
     * The scope is left out of equality.
     */
    override fun equals(other: Any?): Boolean =
        other is DeferredSingleValueStream<*> &&
            deferred == other.deferred &&
            coroutineContext == other.coroutineContext

    override fun hashCode(): Int = Objects.hash(deferred, coroutineContext)
}
