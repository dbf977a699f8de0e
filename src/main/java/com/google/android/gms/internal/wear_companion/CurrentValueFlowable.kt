package com.google.android.gms.internal.wear_companion

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import kotlinx.coroutines.flow.Flow
import reactive.Disposable
import reactive.ObservableFlow
import reactive.StateFlow

public class CurrentValueFlowable<T>(
  private val realFlowable: RealFlowable<T>,
  private val currentValueProvider: () -> T?,
) : StateFlow<T> {

  /**
   * Can be null before any value exists, even though emissions are non-null T.
   */
  override fun getCurrentValue(): T? {
    return currentValueProvider()
  }

  override fun subscribe(subscriber: (T) -> Unit): Disposable {
    val onNext = SecondaryCallbackListener(subscriber)
    val onSubscribe = RequestMaxConsumer.INSTANCE
    ObjectChecks.requireNonNull(onSubscribe, "onSubscribe is null")
    val lambdaSubscriber = LambdaSubscriber<T>(
      onNext,
      RxFunctions.errorConsumer,
      RxFunctions.completeAction,
      onSubscribe
    )
    realFlowable.subscribe(lambdaSubscriber)
    // The handle disposes the same subscriber that was passed to realFlowable.
    return DisposableAdapter(lambdaSubscriber)
  }

  override fun toFlow(): Flow<T> =
    ObservableFlow.toFlow(this)

  override fun toLiveData(): LiveData<T> =
    realFlowable.toLiveData()

  override fun <R> map(mapper: (T) -> R) =
    CurrentValueFlowable(
      realFlowable = MappedFlowable(realFlowable, SecondaryCallbackHolder(mapper)).also { RxPlugins.onFlowableAssembly(it) },
      currentValueProvider = { currentValueProvider()?.let { mapper(it) } }
    )
}
