/*
 * Timeout branch for waiting on a data item: it logs an error, cancels the given job and returns a
 * Unit failure.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.Job
import result.Result2

internal class DataItemTimeoutLambda(
    private val job: Job,
) : suspend () -> Result2<DataItemSnapshot, Unit> {
    override suspend fun invoke(): Result2<DataItemSnapshot, Unit> {
        val tag = LicenseFetcherConfig.getTAG()
        if (Log.isLoggable(tag, Log.ERROR)) {
            // Each Log.e call carries at most 4064 minus the tag length characters, so a
            // 20-character tag gives chunks of 4044.
            for (chunk in "Timed out waiting for data item".chunked(4064 - tag.length)) {
                Log.e(tag, chunk)
            }
        }
        // The job is cancelled before the failure is returned.
        job.cancel()
        return Result2.failure(Unit)
    }
}
