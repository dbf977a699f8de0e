/*
 * Suspends the caller until the given job completes. The scope it is invoked with is not used.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.Job

internal class IsBridgeableLambda(private val job: Job) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        job.join()
    }
}
