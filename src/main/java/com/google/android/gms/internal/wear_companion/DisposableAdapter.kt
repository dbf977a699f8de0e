package com.google.android.gms.internal.wear_companion

import reactive.Disposable

/** A [Disposable] implementation that adapts an [io.reactivex.rxjava3.disposables.Disposable] to the [Disposable] interface. */
internal class DisposableAdapter(private val realDisposable: io.reactivex.rxjava3.disposables.Disposable) : Disposable {

  /**
   * Both members delegate, so isDisposed reflects disposal made through either object.
   */
  override fun dispose() = realDisposable.dispose()

  override val isDisposed: Boolean
    get() = realDisposable.isDisposed
}
