/*
 * Pairs an RxJava Flowable with a function that reads the current value, exposing both as a
 * StateFlow. Subscriptions and LiveData come from the Flowable, while getCurrentValue only calls
 * the provider and never touches the stream. map wraps both sides, so mapped streams keep a
 * matching current value.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.Flowable
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import kotlinx.coroutines.flow.Flow
import reactive.Disposable
import reactive.ObservableFlow
import reactive.StateFlow

public class CurrentValueFlowable<T>(
  private val realFlowable: Flowable<T & Any>,
  private val currentValueProvider: () -> T?,
) : StateFlow<T> {

  override fun getCurrentValue(): T? {
    return currentValueProvider()
  }

  override fun subscribe(subscriber: (T) -> Unit): Disposable {
    return DisposableAdapter(realFlowable.subscribe { value -> subscriber(value) })
  }

  override fun toFlow(): Flow<T> =
    ObservableFlow.toFlow(this)

  override fun toLiveData(): LiveData<T> =
    realFlowable.toLiveData() as LiveData<T>

  /**
   * The mapper runs again on every getCurrentValue call and is skipped when the current value is
   * null.
   */
  override fun <R> map(mapper: (T) -> R) =
    CurrentValueFlowable(
      realFlowable = realFlowable.map { mapper(it) as (R & Any) },
      currentValueProvider = { currentValueProvider()?.let { mapper(it) } }
    )
}
