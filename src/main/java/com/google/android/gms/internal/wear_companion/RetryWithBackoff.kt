package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.delay

/**
 * Helper function to retry some action with exponential backoff.
 *
 * @param tag to use for logging
 * @param initialDelayMillis Initial delays before starting the retries.
 * @param maxDelayMillis Max delay between retries.
 * @param delayFactor Multiplier to apply to the previous delay.
 * @param action which takes no parameters and returns a result
 * @return Result of the action
 */
public suspend fun <T : Any> retryWithBackoff(
    tag: String,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    delayFactor: Double,
    action: suspend () -> Result<T>,
): Result<T> {
    var currentDelayMillis = initialDelayMillis
    var result = action()
    // Each failed attempt sleeps, then retries. With initial 100, factor 2 and max 1000, delays
    // run 100, 200, 400, 800, then 1600 ends the loop: five attempts in all.
    while (result.isFailure && currentDelayMillis <= maxDelayMillis) {
        if (Log.isLoggable(tag, Log.WARN)) {
            "Failed: ${result.exceptionOrNull()}. Retrying after $currentDelayMillis"
                .chunked(4064 - tag.length)
                .forEach { line -> Log.w(tag, line) }
        }
        delay(currentDelayMillis)
        // toLong truncates, so 150 times 1.5 gives 225, not 225.0.
        currentDelayMillis = (currentDelayMillis * delayFactor).toLong()
        result = action()
    }
    return result
}
