package app.style

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.google.android.gms.internal.wear_companion.CdmSystemDataTransport
import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration

/**
 * Overall configuration for Wear OS SDK.
 *
 * @param application the application using the SDK.
 * @param proxyConfiguration configuration for proxying services.
 * @param notificationConfiguration configuration affecting how the SDK handles notification
 *   bridging to the watch.
 * @param contactSyncConfiguration configuration related to contact syncing.
 * @param themeConfiguration the theme, also used by the default [styleConfiguration].
 * @param styleConfiguration configuration for any feature that is affecting the SDK's UI.
 * @param connectConfiguration configuration for connection to the watch.
 * @param callBridgingConfiguration configuration for call bridging on the watch.
 * @param cdmConfiguration configuration for accessing CDM APIs. By default a CDM bridge is set only
 *   when the companion device service is available.
 * @param esimConfiguration Configuration required for eSIMs.
 * @param memoryOptimizationConfiguration configuration for reducing memory usage by SDK.
 * @param workManagerConfiguration The WorkManager configuration.
 * @param mediaBridgingConfiguration configuration for bridging media between phone and the watch.
 * @param mediaRateLimitConfiguration configuration for media rate limiting.
 * @param phoneSwitchingConfiguration configuration for phone migration.
 * @param deviceUsageMetricsSyncConfiguration configuration for device usage metrics sync.
 */
data class SdkConfiguration(
  val application: Application,
  override val proxyConfiguration: ProxyConfiguration,
  override val notificationConfiguration: NotificationConfiguration = NotificationConfiguration(),
  val contactSyncConfiguration: ContactSyncConfiguration = ContactSyncConfiguration(),
  val themeConfiguration: ThemeConfiguration? = null,
  val styleConfiguration: StyleConfiguration = StyleConfiguration(themeConfiguration),
  override val connectConfiguration: ConnectConfiguration = ConnectConfiguration(),
  val callBridgingConfiguration: CallBridgingConfiguration = CallBridgingConfiguration(),
  val cdmConfiguration: CdmConfiguration =
    if (application.getSystemService(Context.COMPANION_DEVICE_SERVICE) != null)
      CdmConfiguration(cdm = CdmSystemDataTransport(application))
    else CdmConfiguration(),
  override val esimConfiguration: EsimConfiguration = EsimConfiguration(),
  override val memoryOptimizationConfiguration: MemoryOptimizationConfiguration =
    MemoryOptimizationConfiguration(),
  val workManagerConfiguration: Configuration = Configuration.Builder().build(),
  override val mediaBridgingConfiguration: MediaBridgingConfiguration = MediaBridgingConfiguration(),
  override val mediaRateLimitConfiguration: MediaRateLimitConfiguration =
    MediaRateLimitConfiguration(),
  override val phoneSwitchingConfiguration: PhoneSwitchingConfiguration =
    PhoneSwitchingConfiguration(),
  override val deviceUsageMetricsSyncConfiguration: DeviceUsageMetricsSyncConfiguration =
    DeviceUsageMetricsSyncConfiguration(),
) : SdkConfigurationProvider
