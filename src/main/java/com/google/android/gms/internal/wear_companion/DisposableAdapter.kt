package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.disposables.Disposable as RealDisposable
import reactive.Disposable

/** A [Disposable] implementation that adapts a [RealDisposable] to the [Disposable] interface. */
internal class DisposableAdapter(private val realDisposable: RealDisposable) : Disposable {

  /**
   * Both members delegate, so isDisposed reflects disposal made through either object.
   */
  override fun dispose() = realDisposable.dispose()

  override val isDisposed: Boolean
    get() = realDisposable.isDisposed
}
