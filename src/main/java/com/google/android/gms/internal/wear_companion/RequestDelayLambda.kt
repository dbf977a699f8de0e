/*
 * Gives each sync request its wait time. A data update waits the token bucket's next delay, and
 * any nonzero delay is reported to the limiter with the media's package info. Other requests never
 * wait.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration

internal class RequestDelayLambda(private val rateLimiter: MediaUpdateRateLimiter) : (SyncRequest) -> Duration {

    override fun invoke(request: SyncRequest): Duration {
        val delay = when (request) {
            is SyncDataRequest -> {
                val nextDelay = rateLimiter.tokenBucket.nextDelay
                if (nextDelay != Duration.ZERO) {
                    rateLimiter.handleUpdate(request.media.packageInfo)
                }
                nextDelay
            }
            else -> Duration.ZERO
        }
        return delay
    }
}
