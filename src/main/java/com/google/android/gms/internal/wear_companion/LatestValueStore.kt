/*
 * Keeps the latest value and pushes each new one into a BehaviorSubject. Subscribers from
 * toCurrentFlowable get the newest value at once, then later ones. BackpressureStrategy.LATEST
 * keeps only the newest item for slow consumers.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.BehaviorSubject

public class LatestValueStore<T>(value: T? = null) {
  private var current: T? = value

  /** The current value as a property: reads getValue, writes setValue. */
  public var value: T?
    @JvmName("value") get() = current
    @JvmName("value") set(nextValue) {
      @Suppress("UNCHECKED_CAST")
      setValue(nextValue as T)
    }

  /**
   * With no initial value the subject starts empty, so subscribers receive nothing until the first
   * setValue.
   */
  private val subject: BehaviorSubject<T & Any> = if (value == null) {
    BehaviorSubject.create()
  } else {
    BehaviorSubject.createDefault(value!!)
  }

  public fun toCurrentFlowable(): CurrentValueFlowable<T> {
    val flowable = subject.toFlowable(BackpressureStrategy.LATEST)

    return CurrentValueFlowable(realFlowable = flowable, currentValueProvider = { getValue() })
  }

  public fun getValue(): T? {
    return current
  }

  public fun setValue(nextValue: T) {
    // Nulls are rejected, so once set, the value never returns to null; assigning null through the
    // property throws here too.
    if (nextValue == null) throw NullPointerException("nextValue is null")
    this.current = nextValue
    subject.onNext(nextValue)
  }
}
