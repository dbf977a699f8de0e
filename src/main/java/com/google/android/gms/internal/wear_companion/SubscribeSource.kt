/*
 * RxJava calls subscribe once per subscriber of the Flowable built from this source. Every emitter
 * goes, with the same state object, to BehaviorSubjectState's static subscribe.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

/** Hands each new subscriber's emitter to its [BehaviorSubjectState]. */
internal class SubscribeSource<T : Any>(private val state: BehaviorSubjectState<T>) :
  FlowableOnSubscribe<T> {
  override fun subscribe(emitter: FlowableEmitter<T>) {
    BehaviorSubjectState.subscribe(state, emitter)
  }
}
