package com.google.android.gms.internal.wear_companion

public class LatestValueStore<T>(private var value: T? = null) {

  /**
   * Without an initial value the subject starts empty; otherwise new subscribers get that value
   * first.
   */
  private val subject: LatestSubject<T> = if (value == null) {
    LatestSubject.create()
  } else {
    LatestSubject.createDefault(value!!)
  }

  public fun toCurrentFlowable(): CurrentValueFlowable<T?> {
    val flowable = LatestFlowable(subject).also { RxPlugins.onFlowableAssembly(it) }

    return CurrentValueFlowable(realFlowable = flowable, currentValueProvider = { getValue() })
  }

  public fun getValue(): T? {
    return value
  }

  public fun setValue(nextValue: T) {
    // Stored before emission, so getValue never lags behind what subscribers were sent.
    this.value = nextValue
    subject.onNext(nextValue)
  }
}
