package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.concurrent.atomic.AtomicInteger
import reactive.StateFlow

/**
 * A value source that is live while it has subscribers: [onActive] runs when the first one
 * subscribes and [onInactive] when the last one leaves. zze publishes a value, zzb reads the
 * latest one and zza is the stream of the values.
 */
class zzaur<T>(
  private val onActive: () -> Unit,
  private val onInactive: () -> Unit,
  initialValue: T?,
) {
  private val processor: BehaviorProcessor<T & Any> =
    if (initialValue == null) BehaviorProcessor.create() else BehaviorProcessor.createDefault(initialValue)
  private val subscribers = AtomicInteger()

  fun zza(): StateFlow<T> =
    CurrentValueFlowable(
      processor
        .doOnSubscribe { if (subscribers.getAndIncrement() == 0) onActive() }
        .doOnCancel { if (subscribers.decrementAndGet() == 0) onInactive() },
      ::zzb,
    )

  fun zzb(): T? = processor.value

  fun zze(value: T & Any) {
    processor.onNext(value)
  }
}
