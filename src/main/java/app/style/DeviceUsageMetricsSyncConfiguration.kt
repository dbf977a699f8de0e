package app.style

/**
 * Configuration for device usage metrics sync.
 *
 * @param deviceUsageMetricsSyncEnabled When enabled, periodic usage metrics syncs are enabled.
 *   Default is false.
 * @param requirePeriodicSyncPhoneOnCharging If true, phone must be charging for periodic sync.
 *   Default is false.
 * @param requirePeriodicSyncWatchOnCharging If true, watch must be charging for periodic sync.
 *   Default is true.
 * @param periodicSyncIntervalDays Number of days between periodic syncs. Default is 1 day.
 */
data class DeviceUsageMetricsSyncConfiguration(
  val deviceUsageMetricsSyncEnabled: Boolean = false,
  val requirePeriodicSyncPhoneOnCharging: Boolean = false,
  val requirePeriodicSyncWatchOnCharging: Boolean = true,
  val periodicSyncIntervalDays: Long = 1,
)
