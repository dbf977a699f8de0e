/*
 * Runs the periodic contact sync as a WorkManager coroutine worker. doWork first hands the worker
 * to an injector looked up by class, then logs at INFO. It then switches to the context from
 * ioCoroutineDispatcher.zza() and returns whatever SyncContactsAction.processSyncType yields. The
 * private helpers decide whether a periodic full sync should be skipped by combining a battery
 * check over paired watches with a capability check, and each helper logs at INFO when its
 * condition fails.
 */
package com.google.android.libraries.wear.companion.contacts.impl

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.internal.wear_companion.zzanv
import com.google.android.gms.internal.wear_companion.zzasd
import com.google.android.gms.internal.wear_companion.zzbom
import com.google.android.gms.internal.wear_companion.zzbwi
import com.google.android.gms.internal.wear_companion.zzbxb
import com.google.android.gms.internal.wear_companion.zzcmx
import com.google.android.gms.internal.wear_companion.zzcmz
import com.google.android.gms.internal.wear_companion.zzfjd
import com.google.android.gms.internal.wear_companion.zzico
import com.google.android.gms.internal.wear_companion.zzis
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import com.google.android.libraries.wear.companion.watch.WatchApi
import contactsconfig.ContactSyncConfiguration
import contactsutil.ResultValueFlow
import contactsutil.contactsLogTag
import contactsutil.watchBatteryStatusTimeoutMillis
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.firstOrNull

/** Worker that runs the periodic sync for all contacts. */
class ContactsSyncWorker(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  /**
   * None of these fields is assigned in this class; reading one before it is set throws
   * UninitializedPropertyAccessException, so doWork passes the worker to the injector before
   * anything else.
   */
  lateinit var contactsSyncSettings: zzbxb
  lateinit var contactSyncConfiguration: ContactSyncConfiguration
  lateinit var ioCoroutineDispatcher: zzasd
  lateinit var watchApi: WatchApi
  lateinit var capabilityManager: zzanv
  lateinit var pairedWatchStore: zzbwi
  lateinit var eventLogger: zzfjd

  override suspend fun doWork(): Result {
    val component = zzcmz.zza
    component.zzb()
    // Looks up the entry keyed by this worker class; a missing entry or one of the wrong type
    // becomes null through the safe casts, which turns into IllegalArgumentException and fails
    // doWork.
    val injector =
      ((component
          .zza()
          .zzai()[ContactsSyncWorker::class.java] as zzico?)
        ?.zzb() as zzcmx?)
        ?: throw IllegalArgumentException("Invalid type")
    injector.zza(this)
    val tag = contactsLogTag()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Splits the message so that each line together with its tag fits in 4064 characters.
      for (line in "Scheduling periodic sync for all contacts.".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    // The Result of processSyncType becomes the worker's own Result.
    return withContext(ioCoroutineDispatcher.zza()) {
      SyncContactsAction(worker = this@ContactsSyncWorker).processSyncType()
    }
  }

  /**
   * Returns true when the battery check is enabled and no paired watch is charging, or when the
   * watch does not support full sync.
   */
  private suspend fun shouldSkipPeriodicFullSync(): Boolean {
    // Short-circuits: with the battery check disabled no watch is queried, and when the battery
    // condition fails isFullSyncSupported is never called, so its log line is not written.
    val isWatchBatteryConditionSatisfied =
      (!contactSyncConfiguration.isWatchBatteryCheckEnabled()) ||
        isAnyWatchCharging(watchApi = watchApi)
    return !(isWatchBatteryConditionSatisfied && isFullSyncSupported(capabilityManager))
  }

  private suspend fun isFullSyncSupported(capabilityManager: zzanv): Boolean {
    // Full sync counts as supported when the capability lookup returns any entry; an empty result
    // means unsupported.
    val isFullSyncSupported = capabilityManager.zza(zzis.zza.zzb()).isNotEmpty()
    if (!isFullSyncSupported) {
      // Nothing is reported for this counter; only the event logger's initialization is checked.
      eventLogger
      zzbom.COMPANION_CONTACT_SYNC_PERIODIC_FULL_SYNC_WATCH_NOT_SUPPORTED
      val tag = contactsLogTag()
      if (Log.isLoggable(tag, Log.INFO)) {
        for (line in "Periodic full sync is not supported on watch.".chunked(4064 - tag.length)) {
          Log.i(tag, line)
        }
      }
    }
    return isFullSyncSupported
  }

  private suspend fun isAnyWatchCharging(watchApi: WatchApi): Boolean {
    // Only the first value of the flow is used; if the flow ends empty, pairedWatches is null, the
    // loop is skipped and the method returns false.
    val pairedWatches = ResultValueFlow(watchApi.getPairedWatches().toFlow()).firstOrNull()
    pairedWatches?.forEach { watch ->
      val batteryStatus =
        withTimeoutOrNull(watchBatteryStatusTimeoutMillis()) { getBatteryStatus(watch) }
      if (
        batteryStatus != null &&
          (batteryStatus.status == BatteryStatus.CHARGING ||
            batteryStatus.status == BatteryStatus.FULL)
      ) {
        // Returning on the first match skips the log and counter below, which run only when no
        // watch qualified.
        return true
      }
    }
    val tag = contactsLogTag()
    if (Log.isLoggable(tag, Log.INFO)) {
      for (line in
        "Skip periodic full sync because watch battery level is low and not in charging."
          .chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    // Nothing is reported for this counter; only the event logger's initialization is checked.
    eventLogger
    zzbom.COMPANION_CONTACT_SYNC_PERIODIC_FULL_SYNC_WATCH_BATTERY_CONDITION_NOT_SATISFIED
    return false
  }
}
