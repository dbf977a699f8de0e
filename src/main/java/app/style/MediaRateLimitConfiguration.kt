package app.style

/**
 * Media Rate Limit config.
 *
 * @param isRateLimitingEnabled whether to enable rate limiting for media. Default is false.
 * @param tokenBucketCapacity the initial token bucket capacity. Default is 120.
 * @param refillRateMillis the rate to refill the token bucket in milliseconds. Default is 30000 ms,
 *   meaning 1 token every 30 seconds.
 */
data class MediaRateLimitConfiguration(
  val isRateLimitingEnabled: Boolean = false,
  val tokenBucketCapacity: Long = DEFAULT_TOKEN_BUCKET_CAPACITY,
  val refillRateMillis: Long = DEFAULT_REFILL_RATE_MILLIS,
) {
  companion object {
    /**
     * With the default refill of one token per 30 000 ms, an emptied 120-token bucket is full
     * again after 120 × 30 s = 60 minutes.
     */
    const val DEFAULT_TOKEN_BUCKET_CAPACITY: Long = 120
    const val DEFAULT_REFILL_RATE_MILLIS: Long = 30_000
  }
}
