/*
 * Pairs an RxJava Single with a provider of the current value, exposing both as an Observable.
 * await and awaitBlocking suspend or block until the Single emits. subscribe and toLiveData also
 * forward to the Single, while getCurrentValue only calls the provider. map wraps both sides with
 * the same mapper, so the derived value and the derived emission stay consistent.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import reactive.Disposable
import reactive.Observable
import reactive.ObservableFlow

public class CurrentValueSingle<T>(
  private val realSingle: Single<T & Any>,
  private val currentValueProvider: () -> T,
) : Observable<T> {

  /**
   * Each call subscribes anew through ContinuationObserver, which resumes the coroutine with the
   * Single's result.
   */
  override suspend fun await(): T {
    return suspendCancellableCoroutine<T?> { continuation ->
      realSingle.subscribe(ContinuationObserver<T & Any>(continuation))
    } as T
  }

  /**
   * Blocks the calling thread until await returns.
   */
  @Throws(InterruptedException::class)
  override fun awaitBlocking(): T = runBlocking { await() }

  override fun getCurrentValue(): T {
    return currentValueProvider()
  }

  /**
   * The mapper runs on every getCurrentValue call, as nothing is cached.
   */
  override fun <U> map(
    mapper: (T) -> U
  ): Observable<U> = CurrentValueSingle(
    realSingle = realSingle.map { mapper(it) as (U & Any) },
    currentValueProvider = { mapper(currentValueProvider()) },
  )

  override fun subscribe(subscriber: (T) -> Unit): Disposable {
    return DisposableAdapter(realSingle.subscribe { value -> subscriber(value) })
  }

  override fun toFlow(): Flow<T> {
    return ObservableFlow.toFlow(this)
  }

  override fun toLiveData(): LiveData<T> {
    return realSingle.toFlowable().toLiveData() as LiveData<T>
  }
}
