package com.google.android.gms.internal.wear_companion

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import reactive.Disposable
import reactive.StateFlow

/**
 * An implementation of [StateFlow] that uses the [shareIn] operator with a replay of one to
 * turn a cold flow into a value cache, so that the latest value of the flow can be read at any
 * point, regardless of whether or not there is an active subscriber.
 */
internal class CachedStateFlow<T>(
    private val flow: Flow<T>,
    private val coroutineContext: CoroutineContext,
    private val sharing: SharingStarted,
) : StateFlow<T> {

    private val scope = CoroutineScopes.createScope(coroutineContext)
    /**
     * A replay of one keeps only the latest value. The sharing strategy decides when upstream
     * collection starts, so under a lazy strategy the cache stays empty until something
     * subscribes.
     */
    private val stateFlow = flow.shareIn(scope, sharing, 1)

    override fun toFlow() = flow

    override fun toLiveData(): LiveData<T> = flow.asLiveData(coroutineContext)

    /**
     * Each subscriber gets its own collector coroutine in the shared scope. Disposing it cancels
     * only that collector.
     */
    override fun subscribe(subscriber: (T) -> Unit): Disposable =
        JobDisposable(scope.launch { stateFlow.collect { subscriber(it) } })

    /**
     * Before the first emission the replay cache is empty, so this yields null even though T is
     * not declared nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCurrentValue() = stateFlow.replayCache.lastOrNull() as T

    /**
     * The mapped stream wraps the raw flow rather than this cache, so it runs its own upstream
     * collection and keeps its own cache.
     */
    override fun <R> map(mapper: (T) -> R): StateFlow<R> =
        CachedStateFlow(flow.map { mapper(it) }, coroutineContext, sharing)

    /**
     * Two cached flows are equal when they were built from equal flows, contexts and sharing
     * strategies; the shared cache itself is not compared.
     */
    override fun equals(other: Any?) =
        other is CachedStateFlow<*> &&
                flow == other.flow &&
                coroutineContext == other.coroutineContext &&
                sharing == other.sharing

    /**
     * Hashes the same three fields that equals compares.
     */
    override fun hashCode() = Objects.hash(flow, coroutineContext, sharing)
}
