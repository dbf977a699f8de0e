package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.Job

/**
 * Waits for the job to end; the job's own failure is not rethrown here.
 */
internal class IsBridgeableLambda(private val job: Job) {
    suspend fun run() {
        job.join()
    }
}
