/*
 * Keeps a nullable latest value and exposes it both as a Flowable and as a StateFlow view whose
 * current value is read straight from this object. setValue stores the value first and then pushes
 * it to the emitter, so a value set before anyone subscribes is only stored. subscribe later emits
 * that stored value to the new emitter before calling onSubscribe, and onUnsubscribe runs when
 * that emitter is cancelled.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.flowables.ConnectableFlowable
import io.reactivex.rxjava3.functions.Cancellable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRefCount
import io.reactivex.rxjava3.internal.operators.flowable.FlowableReplay
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.Objects

class BehaviorSubjectState<T : Any>(
    private val onSubscribe: () -> Unit,
    private val onUnsubscribe: () -> Unit,
    initialValue: T?,
) {
    /**
     * Emitter of the latest upstream subscription, null until subscribe first runs.
     */
    private var subscription: FlowableEmitter<T>? = null

    private val stream: Flowable<T>
    var currentValue: T?
        private set

    init {
        currentValue = initialValue
        val source = SubscribeSource<T>(this)
        // LATEST keeps only the newest pending item for a slow subscriber.
        val mode: BackpressureStrategy = BackpressureStrategy.LATEST
        Objects.requireNonNull(mode, "mode is null")
        val created = FlowableCreate<T>(source, mode)
        // Each assembled stream goes through RxJavaPlugins before use.
        RxJavaPlugins.onAssembly(created)
        // Replay the latest value to new subscribers and share one upstream subscription
        val replayed: ConnectableFlowable<T> = FlowableReplay.create(created, 1, false)
        val refCounted = FlowableRefCount<T>(replayed)
        RxJavaPlugins.onAssembly(refCounted)
        this.stream = refCounted
    }

    fun asStream(): reactive.StateFlow<T?> {
        return CurrentValueFlowable<T?>(realFlowable = stream, currentValueProvider = ValueGetter(this))
    }

    fun setValue(nextValue: T) {
        currentValue = nextValue
        subscription?.onNext(nextValue)
    }

    companion object {
        fun <T : Any> subscribe(
            state: BehaviorSubjectState<T>,
            emitter: FlowableEmitter<T>,
        ) {
            state.subscription = emitter
            emitter.setCancellable(object : Cancellable {
                override fun cancel() {
                    unsubscribe(state)
                }
            })
            // A null current value emits nothing, since Rx items cannot be null.
            val currentValue: T? = state.currentValue
            if (currentValue != null) {
                emitter.onNext(currentValue)
            }
            // Runs after the stored value is delivered, with the emitter already recorded in the
            // state.
            state.onSubscribe()
        }

        fun unsubscribe(state: BehaviorSubjectState<*>) {
            state.onUnsubscribe()
        }
    }
}
