package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration

/** A utility class for back-off delays. */
class BackoffDelay(
    private val initialDelay: Duration,
    private val maxDelay: Duration,
    @Suppress("UNUSED_PARAMETER") scalingFactor: Double,
) {
    private var currentDelay: Duration = initialDelay

    fun getCurrentDelay(): Duration = currentDelay

    /** Doubles the current delay, capped at [maxDelay]. */
    fun increaseDelay() {
        // Example: with 1s initial and 10s max, successive delays are 1, 2, 4, 8, 10, 10 seconds.
        currentDelay = currentDelay * 2.0
        if (currentDelay > maxDelay) {
            currentDelay = maxDelay
        }
    }

    fun resetDelay() {
        // Returns to the initial delay, so the next increase starts doubling from it again.
        currentDelay = initialDelay
    }

    /** The delay to wait now, in milliseconds; the next one is longer. */
    fun nextDelay(): Long = currentDelay.inWholeMilliseconds.also { increaseDelay() }

    fun reset() = resetDelay()
}
