package com.google.android.gms.internal.wear_companion

import io.reactivex.rxjava3.disposables.Disposable as StreamHandle

internal class DisposeOnCancel(
    private val disposable: StreamHandle,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored; any cancellation disposes the handle.
     */
    override fun invoke(_cause: Throwable?) {
        disposable.dispose()
    }
}
