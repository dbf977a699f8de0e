package com.google.android.gms.internal.wear_companion

import android.os.SystemClock
import com.google.common.collect.EvictingQueue
import kotlin.time.Duration

/**
 * A simple rate limiter.
 *
 * Limited to (capacity) events over (window) millis.
 */
class RateLimiter(capacity: Int, window: Duration, private val clock: Clock) {
    private val windowMillis: Long = window.inWholeMilliseconds
    private val timestamps: EvictingQueue<Long> = EvictingQueue.create(capacity)

    /** Clears the rate limit. */
    fun clear() {
        timestamps.clear()
    }

    /** Records the current time stamp and returns whether the rate limit is currently exceeded. */
    val isRateLimited: Boolean
        get() {
            val now = SystemClock.elapsedRealtime()
            timestamps.add(now)

            // Check if [capacity] events happened in the last [window] millis.
            return if (timestamps.remainingCapacity() == 0) {
                val oldest = timestamps.peek()
                // With capacity 0 the queue stays empty and the fallback makes this false.
                now - (oldest ?: -windowMillis) < windowMillis
            } else {
                false
            }
        }

    /** Records an attempt and answers whether the attempts have hit the limit: then the caller gives up. */
    fun shouldGiveUp(): Boolean = isRateLimited

    /** Starts counting afresh (a new session). */
    fun reset() = clear()
}
