/*
 * Filters sync requests. Each data update must take a token from the limiter's bucket or it is
 * logged and dropped, while delete requests always pass through.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/** Passes requests downstream, dropping media updates once the token bucket is empty. */
class RateLimitFilterCollector(
    private val downstream: FlowCollector<SyncRequest>,
    private val rateLimiter: MediaUpdateRateLimiter,
) : FlowCollector<SyncRequest> {

    override suspend fun emit(value: SyncRequest) {
        // The when has no else branch yet compiles, so every SyncRequest is one of these two
        // kinds.
        val passes = when (value) {
            is SyncDataRequest -> {
                if (!rateLimiter.tokenBucket.tryAcquire()) {
                    val tag = MediaUpdateRateLimiter.logTag
                    if (Log.isLoggable(tag, Log.ERROR)) {
                        for (chunk in "Out of tokens - can't send the media update.".chunked(4064 - tag.length)) {
                            Log.e(tag, chunk)
                        }
                    }
                    false
                } else {
                    true
                }
            }
            is DeleteDataSync -> true
        }
        // A dropped update is not retried here; emit simply returns without forwarding it.
        if (passes) {
            downstream.emit(value)
        }
    }
}
