package app.style

/** The configurations that SdkConfiguration and SdkConfigurationRestricted both carry, read by the SDK's models. */
interface SdkConfigurationProvider {
  val proxyConfiguration: ProxyConfiguration
  val notificationConfiguration: NotificationConfiguration
  val connectConfiguration: ConnectConfiguration
  val esimConfiguration: EsimConfiguration
  val memoryOptimizationConfiguration: MemoryOptimizationConfiguration
  val mediaBridgingConfiguration: MediaBridgingConfiguration
  val mediaRateLimitConfiguration: MediaRateLimitConfiguration
  val phoneSwitchingConfiguration: PhoneSwitchingConfiguration
  val deviceUsageMetricsSyncConfiguration: DeviceUsageMetricsSyncConfiguration
}
