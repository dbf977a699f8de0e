package com.google.android.gms.internal.wear_companion

import reactive.Observable

/**
 * A result that a coroutine completes once and callers receive as an [Observable]; it holds its
 * value in a [StateStore].
 */
class SuspendingCompletableResult<T : Any>(initialValue: T?) {
  private val store = StateStore<T>(initialValue)

  fun complete(value: T) {
    store.setValue(value)
  }

  @Suppress("UNCHECKED_CAST")
  fun toSingle(): Observable<T> = store.toSingle() as Observable<T>
}
