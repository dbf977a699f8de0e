package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.delay

/** Retries a failing call with an exponential back-off. */
object ExponentialBackoff {
  /**
   * Runs [call] until it succeeds; after a failure it waits [initialDelayMillis], then each wait
   * grows by [factor] up to [maxDelayMillis], and once the next wait would pass the cap the last
   * failure is returned.
   */
  suspend fun <T> retry(
    tag: String,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    factor: Double,
    call: suspend () -> Result<T>,
  ): Result<T> {
    var wait = initialDelayMillis
    while (true) {
      val result = call()
      if (result.isSuccess || wait > maxDelayMillis) {
        return result
      }
      if (Log.isLoggable(tag, Log.INFO)) {
        Log.i(tag, "Retrying in $wait ms")
      }
      delay(wait)
      wait = (wait * factor).toLong()
    }
  }
}
