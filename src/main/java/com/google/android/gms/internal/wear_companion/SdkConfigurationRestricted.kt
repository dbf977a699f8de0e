package com.google.android.gms.internal.wear_companion

import android.app.Application
import androidx.work.Configuration
import app.style.CallBridgingConfiguration
import app.style.CdmConfiguration
import app.style.ConnectConfiguration
import app.style.ContactSyncConfiguration
import app.style.DeviceUsageMetricsSyncConfiguration
import app.style.EsimConfiguration
import app.style.MediaBridgingConfiguration
import app.style.MediaRateLimitConfiguration
import app.style.MemoryOptimizationConfiguration
import app.style.NotificationConfiguration
import app.style.PhoneSwitchingConfiguration
import app.style.ProxyConfiguration
import app.style.SdkConfigurationProvider
import app.style.StyleConfiguration
import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration

/**
 * Configuration for initializing restricted features of the Companion Android SDK.
 */
data class SdkConfigurationRestricted(
  val application: Application,
  override val proxyConfiguration: ProxyConfiguration,
  override val notificationConfiguration: NotificationConfiguration,
  val contactSyncConfiguration: ContactSyncConfiguration,
  val themeConfiguration: ThemeConfiguration?,
  val styleConfiguration: StyleConfiguration,
  override val connectConfiguration: ConnectConfiguration,
  val callBridgingConfiguration: CallBridgingConfiguration,
  val cdmConfiguration: CdmConfiguration,
  override val esimConfiguration: EsimConfiguration,
  override val memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
  val workManagerConfiguration: Configuration,
  override val mediaBridgingConfiguration: MediaBridgingConfiguration,
  override val mediaRateLimitConfiguration: MediaRateLimitConfiguration,
  override val phoneSwitchingConfiguration: PhoneSwitchingConfiguration,
  override val deviceUsageMetricsSyncConfiguration: DeviceUsageMetricsSyncConfiguration,
  val featureFlagConfiguration: FeatureFlagConfiguration,
) : SdkConfigurationProvider
