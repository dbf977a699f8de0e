/*
 * Holds one value delivered through a SingleSubject, which succeeds at most once. Either a
 * non-null constructor value or the first setValue completes it, and later emissions are ignored.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.subjects.SingleSubject

public class StateStore<T>(private var value: T? = null) {

  private val subject: SingleSubject<T & Any> = SingleSubject.create()

  init {
    if (value != null) {
      subject.onSuccess(value!!)
    }
  }

  public fun toSingle(): CurrentValueSingle<T?> {
    return CurrentValueSingle<T?>(realSingle = subject, currentValueProvider = { getValue() })
  }

  public fun getValue(): T? {
    return value
  }

  public fun setValue(value: T) {
    // Only the first value is kept. For example, setValue(1) then setValue(2) leaves getValue()
    // returning 1.
    if (this.value == null) {
      this.value = value
    }
    subject.onSuccess(value!!)
  }
}
