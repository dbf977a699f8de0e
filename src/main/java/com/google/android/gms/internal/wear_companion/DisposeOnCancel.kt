/*
 * Cancellation handler that disposes the wrapped Rx subscription whatever the cause, including
 * null.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.disposables.Disposable

internal class DisposeOnCancel(
    private val disposable: Disposable,
) : (Throwable?) -> Unit {
    override fun invoke(_cause: Throwable?) {
        disposable.dispose()
    }
}
