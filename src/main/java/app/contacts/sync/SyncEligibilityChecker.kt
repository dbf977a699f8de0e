/*
 * Decides whether contact syncs may run, using configuration flags and the battery report of a
 * paired watch. Both public checks call findEligibleWatch. zzd passes only while that watch is
 * charging or full. zzc blocks when the watch is not charging and is in a blocking battery saver
 * mode, is at or below its critical level, or has bedtime mode on.
 */
package app.contacts.sync

import android.util.Log
import com.google.android.gms.internal.wear_companion.ModeSharedSettings
import com.google.android.gms.internal.wear_companion.zzbyt
import com.google.android.gms.internal.wear_companion.EventLoggerFactory
import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import com.google.android.libraries.wear.companion.watch.WatchApi
import app.style.ContactSyncConfiguration
import app.settings.SettingManager
import battery.BatteryStatistics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class SyncEligibilityChecker(
  private val contactSyncConfiguration: ContactSyncConfiguration,
  private val watchApi: WatchApi,
  private val settingManager: SettingManager,
  private val eventLogger: EventLoggerFactory,
) : zzbyt {

  override suspend fun zzd(): Boolean {
    if (!contactSyncConfiguration.requirePeriodicFullSyncWatchOnCharging) {
      // Not check the watch charging status for periodic full sync.
      return true
    }

    val watch = findEligibleWatch()

    // If no watch answers in time, this is false, so zzd returns false.
    val requireWatchCharging = watch != null && isWatchCharging(watch)
    if (!requireWatchCharging) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Skip periodic full sync because watch is not in charging."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
      }
    }

    return requireWatchCharging
  }

  override suspend fun zzc(): Boolean {
    if (!contactSyncConfiguration.skipSyncWhenWatchModeConditionIsNotMet) {
      return true
    }

    // With no answering watch the conditions cannot be checked, so zzc passes, unlike zzd.
    val watch = findEligibleWatch() ?: return true

    // Charging takes precedence over every later check, including battery saver and critical
    // level.
    if (isWatchCharging(watch)) {
      return true
    }
    if (watch.batterySaverMode in blockingBatterySaverModes) {
      return false
    }
    // The watch battery is at or below its critical level.
    if (watch.level <= watch.criticalLevel) {
      return false
    }
    // Check bedtime mode only for incremental syncs.
    if (isBedtimeModeOn()) {
      return false
    }
    return true
  }

  private suspend fun isBedtimeModeOn(): Boolean {
    // Only a stored value of exactly 1 counts as on; any other value reads as off.
    return settingManager.fetchShared(ModeSharedSettings.bedtimeModeSetting).await().value == 1
  }

  private suspend fun isWatchCharging(watch: BatteryStatistics): Boolean {
    return watch.status in chargingStatuses
  }

  /** Returns the battery report of the first paired watch that answers within [syncTimeout]. */
  private suspend fun findEligibleWatch(): BatteryStatistics? {
    // A failed result becomes null through getOrNull, so the whole lookup returns null.
    val pairedWatches = watchApi.pairedWatches.toFlow().map { it.getOrNull() }.first() ?: return null

    // Watches are queried in list order, and a timed-out watch yields null so the next is tried;
    // two silent watches cost up to 10 seconds.
    return pairedWatches.firstNotNullOfOrNull { watch ->
      withTimeoutOrNull(syncTimeout) {
        watch.batteryModel.batteryStatisticsColdStream.toFlow().first()
      }
    }
  }

  companion object {
    private val TAG = CONTACTS_SYNC_TAG
    private val syncTimeout = 5.seconds
    /**
     * FULL is treated as charging too.
     */
    private val chargingStatuses = listOf(BatteryStatus.CHARGING, BatteryStatus.FULL)
    private val blockingBatterySaverModes =
      listOf(BatterySaverMode.LIGHT, BatterySaverMode.TRADITIONAL_WATCH, BatterySaverMode.TIME_ONLY)
  }
}
