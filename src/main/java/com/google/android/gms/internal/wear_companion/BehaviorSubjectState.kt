package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.BackpressureStrategy as BackpressureMode
import io.reactivex.rxjava3.core.Flowable as ValueStream
import io.reactivex.rxjava3.core.FlowableEmitter as StreamEmitter
import io.reactivex.rxjava3.flowables.ConnectableFlowable as ConnectableStream
import io.reactivex.rxjava3.functions.Cancellable as CancelAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate as CreatedStream
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRefCount as RefCountStream
import io.reactivex.rxjava3.internal.operators.flowable.FlowableReplay as ReplayStream
import io.reactivex.rxjava3.plugins.RxJavaPlugins as StreamHooks
import java.util.Objects as NullChecks

class BehaviorSubjectState<T : Any>(
    private val onSubscribe: () -> Unit,
    private val onUnsubscribe: () -> Unit,
    initialValue: T?,
) {
    private var subscription: StreamEmitter<T>? = null

    private val stream: ValueStream<T>
    var currentValue: T?
        private set

    init {
        currentValue = initialValue
        val source = SubscribeSource<T>(this)
        val mode: BackpressureMode = BackpressureMode.LATEST
        NullChecks.requireNonNull(mode, "mode is null")
        val created = CreatedStream<T>(source, mode)
        // Each assembled stream goes through StreamHooks before use.
        StreamHooks.onAssembly(created)
        // Replay the latest value to new subscribers and share one upstream subscription
        val replayed: ConnectableStream<T> = ReplayStream.create(created, 1, false)
        val refCounted = RefCountStream<T>(replayed)
        StreamHooks.onAssembly(refCounted)
        this.stream = refCounted
    }

    fun asStream(): reactive.StateFlow<T?> {
        return CurrentValueFlowable<T?>(realFlowable = stream, currentValueProvider = ValueGetter(this))
    }

    fun setValue(nextValue: T) {
        // Stored first so a subscriber arriving later still gets it; with no subscription only
        // currentValue changes.
        currentValue = nextValue
        subscription?.onNext(nextValue)
    }

    companion object {
        fun <T : Any> subscribe(
            state: BehaviorSubjectState<T>,
            emitter: StreamEmitter<T>,
        ) {
            // Only one emitter is held; a later subscribe replaces the earlier one.
            state.subscription = emitter
            emitter.setCancellable(object : CancelAction {
                override fun cancel() {
                    unsubscribe(state)
                }
            })
            // A null value is not emitted, so a new subscriber sees nothing until setValue.
            val currentValue: T? = state.currentValue
            if (currentValue != null) {
                emitter.onNext(currentValue)
            }
            // Runs after the current value has been sent to the new emitter.
            state.onSubscribe()
        }

        fun unsubscribe(state: BehaviorSubjectState<*>) {
            state.onUnsubscribe()
        }
    }
}
