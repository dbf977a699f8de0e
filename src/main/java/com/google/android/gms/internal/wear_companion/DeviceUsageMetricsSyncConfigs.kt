/*
 * Reads the device usage metrics sync configuration from an SDK configuration provider, through a
 * static method that Java callers can use.
 */
package com.google.android.gms.internal.wear_companion

import app.style.DeviceUsageMetricsSyncConfiguration
import app.style.SdkConfigurationProvider

object DeviceUsageMetricsSyncConfigs {
  @JvmStatic
  fun getSyncConfiguration(
    sdkConfiguration: SdkConfigurationProvider
  ): DeviceUsageMetricsSyncConfiguration {
    return sdkConfiguration.deviceUsageMetricsSyncConfiguration
  }
}
