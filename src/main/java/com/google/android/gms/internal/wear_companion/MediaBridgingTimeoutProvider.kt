/*
 * Reads the media bridging timeout in milliseconds from the configuration provider anew on every
 * access of value.
 */
package com.google.android.gms.internal.wear_companion

import app.style.SdkConfigurationProvider

internal class MediaBridgingTimeoutProvider(
  private val sdkConfigurationProvider: javax.inject.Provider<SdkConfigurationProvider>
) : ProviderFactory<Long> {
  override val value: Long
    get() = sdkConfigurationProvider.get().mediaBridgingConfiguration.timeoutMillis
}
