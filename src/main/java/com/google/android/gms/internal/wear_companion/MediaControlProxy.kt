package com.google.android.gms.internal.wear_companion

import android.os.SystemClock
import android.util.Log
import app.style.MediaRateLimitConfiguration
import app.style.SdkConfigurationProvider
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Implementation of [Stopwatch] that utilizes a token bucket algorithm to rate limit actions.
 *
 * Version of this class that does not power rate limiting, [NoOpTokenBucket], is swapped in when
 * rate limiting is disabled in both the API and the media bridging configuration.
 *
 * The [MediaControlProxy] has a set number of tokens that are replenished at a fixed [MediaRateLimitConfiguration.refillRateMillis].
 * Each time an action is attempted, a token must be deducted from the bucket.
 * If no tokens are available in the bucket, the action is not allowed.
 */
internal class MediaControlProxy(
  private val clock: Clock,
  private val sdkConfiguration: SdkConfigurationProvider,
) : Stopwatch {
  private var tokens: Long
  private val bucketConfig: MediaRateLimitConfiguration
  private var lastRefillMillis: Long

  init {
    val mediaBridgingConfig = sdkConfiguration.mediaBridgingConfiguration.rateLimitConfiguration
    val apiRateLimitConfig = sdkConfiguration.mediaRateLimitConfiguration

    // Rate limiting is on if either the bridging or the API configuration enables it.
    val isRateLimitingEnabled =
      mediaBridgingConfig.isRateLimitingEnabled ||
        apiRateLimitConfig.isRateLimitingEnabled

    // Bridging limits take precedence while bridging rate limiting is enabled.
    bucketConfig =
      MediaRateLimitConfiguration(
        isRateLimitingEnabled = isRateLimitingEnabled,
        tokenBucketCapacity =
          if (mediaBridgingConfig.isRateLimitingEnabled) {
            mediaBridgingConfig.tokenBucketCapacity
          } else {
            apiRateLimitConfig.tokenBucketCapacity
          },
        refillRateMillis =
          if (mediaBridgingConfig.isRateLimitingEnabled) {
            mediaBridgingConfig.refillRateMillis
          } else {
            apiRateLimitConfig.refillRateMillis
          },
      )
    // The bucket starts full, so the first capacity actions pass at once.
    tokens = bucketConfig.tokenBucketCapacity
    // elapsedRealtime is monotonic, so wall-clock changes never add or remove tokens.
    lastRefillMillis =
      SystemClock.elapsedRealtime()
  }

  /** Adds one token per elapsed refill interval, up to the bucket capacity. */
  @Synchronized
  private fun updateTokens() {
    val now = SystemClock.elapsedRealtime()
    // No refill until at least one whole interval has passed since the last refill point.
    if (now < lastRefillMillis + bucketConfig.refillRateMillis) {
      return
    }
    val newTokens = max(0L, (now - lastRefillMillis) / bucketConfig.refillRateMillis)
    if (newTokens > 0) {
      // Advances only by whole intervals so leftover time counts toward the next token. For
      // example, with a 1000 ms rate and 2500 ms elapsed, 2 tokens are added and 500 ms carry
      // over.
      lastRefillMillis += newTokens * bucketConfig.refillRateMillis
      // Tokens never exceed the configured capacity.
      tokens = min(tokens + newTokens, bucketConfig.tokenBucketCapacity)
    }
  }

  @Synchronized
  override fun getElapsedMillis(): Long {
    updateTokens()
    // When empty, returns the wait until the next token. For example, with lastRefill 1000, rate
    // 500 and now 1200, this is 300 ms.
    if (tokens == 0L) {
      return (lastRefillMillis + bucketConfig.refillRateMillis) - SystemClock.elapsedRealtime()
    }

    return 0L
  }

  @Synchronized
  override fun reset() {
    if (tokens <= 0) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Token bucket was empty, now replenished".chunked(4064 - TAG.length).forEach {
          Log.i(TAG, it)
        }
      }
    }

    // Refills to capacity and restarts the refill interval from now.
    tokens = bucketConfig.tokenBucketCapacity
    lastRefillMillis = SystemClock.elapsedRealtime()
  }

  @Synchronized
  override fun isRunning(): Boolean {
    updateTokens()

    // Each true result consumes one token; a false result leaves the bucket unchanged.
    if (tokens > 0) {
      tokens--
      return true
    }

    return false
  }

  private companion object {
    private val TAG = "MediaControlProxy".truncateTag().also { validateTag(it) }
  }
}
