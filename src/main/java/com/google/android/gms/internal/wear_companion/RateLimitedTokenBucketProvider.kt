/*
 * Chooses the Stopwatch for media rate limiting each time value is read. A new NoOpTokenBucket is
 * returned only when both the API and the bridging rate limits are disabled.
 */
package com.google.android.gms.internal.wear_companion

import app.style.SdkConfigurationProvider

internal class RateLimitedTokenBucketProvider(
  private val sdkConfigurationProvider: javax.inject.Provider<SdkConfigurationProvider>,
  private val tokenBucketProvider: javax.inject.Provider<MediaControlProxy>,
  private val noOpTokenBucketProvider: javax.inject.Provider<NoOpTokenBucket>,
) : ProviderFactory<Stopwatch> {
  override val value: Stopwatch
    get() {
      val sdkConfiguration = sdkConfigurationProvider.value
      // Enabling either configuration is enough to get the token bucket from tokenBucketProvider.
      return if (!sdkConfiguration.mediaRateLimitConfiguration.isRateLimitingEnabled &&
        !sdkConfiguration.mediaBridgingConfiguration.rateLimitConfiguration.isRateLimitingEnabled
      ) {
        NoOpTokenBucket()
      } else {
        tokenBucketProvider.value
      }
    }
}
