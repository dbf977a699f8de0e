package app.style

/**
 * @param contactSyncEnabled When enabled, contacts are synced between the phone and the watch.
 *   Default is true.
 * @param enablePeriodicFullSync When enabled, the SDK will schedule periodic full contact syncs.
 *   Default is false.
 * @param requirePeriodicFullSyncPhoneOnCharging If true, the phone must be charging for periodic
 *   sync to proceed. Default is false.
 * @param requirePeriodicFullSyncWatchOnCharging If true, the watch must be charging for periodic
 *   sync to proceed. Default is true.
 * @param periodicFullSyncIntervalDays The number of days between periodic full contact syncs.
 *   Default is 7 days.
 * @param skipSyncWhenWatchModeConditionIsNotMet If true, syncs are skipped when the watch mode
 *   condition is not met. Default is false.
 * @param incrementalSyncRetryIntervalMinutes The interval in minutes at which a failed
 *   incremental sync is retried. Default is 30 minutes.
 */
data class ContactSyncConfiguration(
  val contactSyncEnabled: Boolean = true,
  val enablePeriodicFullSync: Boolean = false,
  val requirePeriodicFullSyncPhoneOnCharging: Boolean = false,
  val requirePeriodicFullSyncWatchOnCharging: Boolean = true,
  val periodicFullSyncIntervalDays: Long = 7,
  val skipSyncWhenWatchModeConditionIsNotMet: Boolean = false,
  val incrementalSyncRetryIntervalMinutes: Long = 30,
)
