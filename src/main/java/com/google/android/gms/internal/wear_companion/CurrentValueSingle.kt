package com.google.android.gms.internal.wear_companion

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import reactive.Disposable
import reactive.Observable
import reactive.ObservableFlow

/**
 * Pairs an asynchronous single with a synchronous snapshot, so getCurrentValue never waits on
 * realSingle.
 */
public class CurrentValueSingle<T>(
  private val realSingle: RealSingle<T>,
  private val currentValueProvider: () -> T,
) : Observable<T> {

  override suspend fun await(): T {
    return suspendCancellableCoroutine { continuation ->
      realSingle.subscribe(ContinuationObserver(continuation))
    }
  }

  /**
   * Blocks the calling thread until realSingle emits.
   */
  @Throws(InterruptedException::class)
  override fun awaitBlocking(): T = runBlocking { await() }

  override fun getCurrentValue(): T {
    return currentValueProvider()
  }

  override fun <U> map(
    mapper: (T) -> U
  ): Observable<U> = CurrentValueSingle(
    realSingle = MappedRealSingle(realSingle, CallbackHolder(mapper)).also { RxPlugins.onSingleAssembly(it) },
    currentValueProvider = { mapper(currentValueProvider()) },
  )

  override fun subscribe(subscriber: (T) -> Unit): Disposable {
    val observer = ConsumerSingleObserver(CallbackListener(subscriber), RxFunctions.errorConsumer)
    realSingle.subscribe(observer)
    return DisposableAdapter(observer)
  }

  override fun toFlow(): Flow<T> {
    return ObservableFlow.toFlow(this)
  }

  override fun toLiveData(): LiveData<T> {
    // Flowable-backed singles convert directly; any other single is first wrapped in
    // SingleToFlowable.
    return when (realSingle) {
      is FlowableBackedSingle -> {
        val flowable = realSingle.toFlowable()
        flowable.toLiveData()
      }
      else -> {
        val flowable = SingleToFlowable(realSingle).also { RxPlugins.onFlowableAssembly(it) }
        flowable.toLiveData()
      }
    }
  }
}
