/*
 * Disposing cancels the wrapped Job, and isDisposed reports whether it was cancelled.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.Job
import reactive.Disposable

internal class JobDisposable(private val job: Job) : Disposable {
    override fun dispose() = job.cancel()
    override val isDisposed get() = job.isCancelled
}
