/*
 * Bridges an Rx Single to a suspended coroutine. Success or error resumes the continuation with
 * that result, and cancelling the coroutine disposes the Rx subscription through DisposeOnCancel.
 */
package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationObserver<T : Any>(
    private val continuation: CancellableContinuation<T?>,
) : SingleObserver<T> {
    override fun onError(error: Throwable) {
        val result: Result<T?> = Result.failure(error)
        continuation.resumeWith(result)
    }

    /**
     * Registered at subscribe time so that coroutine cancellation can stop the upstream work.
     */
    override fun onSubscribe(disposable: Disposable) {
        val disposeOnCancel = DisposeOnCancel(disposable)
        continuation.invokeOnCancellation(disposeOnCancel)
    }

    override fun onSuccess(t: T) {
        val result: Result<T?> = Result.success(t)
        continuation.resumeWith(result)
    }
}
