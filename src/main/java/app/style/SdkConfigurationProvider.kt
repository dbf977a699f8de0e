package app.style

/** The parts of the SDK's configuration that its features read. */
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
