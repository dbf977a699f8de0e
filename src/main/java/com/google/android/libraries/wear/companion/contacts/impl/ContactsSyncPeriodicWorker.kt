package com.google.android.libraries.wear.companion.contacts.impl

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.gms.internal.wear_companion.zzaou
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.ContactSyncCounter
import com.google.android.gms.internal.wear_companion.zzbxx
import com.google.android.gms.internal.wear_companion.zzbyq
import com.google.android.gms.internal.wear_companion.zzbyt
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.EventLoggerFactory
import com.google.android.gms.internal.wear_companion.zzhdk
import javax.inject.Provider
import com.google.android.gms.internal.wear_companion.zzit

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Runs the periodic full sync of contacts to the watch, or asks to be retried while the watch is
 * not ready for it.
 */
class ContactsSyncPeriodicWorker(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  @Inject lateinit var ioCoroutineDispatcher: IoDispatcherHolder
  @Inject lateinit var contactsSyncer: zzbxx
  @Inject lateinit var capabilityManager: zzaou
  @Inject lateinit var watchSyncEligibilityChecker: zzbyt
  @Inject lateinit var contactsSyncRequestSender: zzbyq
  @Inject lateinit var eventLogger: EventLoggerFactory

  override suspend fun doWork(): Result {
    val registry = ServiceRegistry
    registry.ensureInitialized()
    val injector =
      (registry.injectorHolder.getMap().get(ContactsSyncPeriodicWorker::class.java) as Provider?)?.get() as ValueSink<Any>?
        ?: throw IllegalArgumentException("Invalid type")
    // Must run before the block below, which reads every lateinit field.
    injector.accept(this)
    logInfo("Scheduling periodic sync for all contacts.")

    // The eligibility check, capability lookup and sync all run on the dispatcher from
    // ioCoroutineDispatcher.
    return withContext(ioCoroutineDispatcher.dispatcher) {
      when {
        shouldReschedulePeriodicFullSync(watchSyncEligibilityChecker) -> {
          recordCounter(ContactSyncCounter.COMPANION_CONTACT_SYNC_PERIODIC_FULL_SYNC_RESCHEDULED)
          logInfo("Rescheduling periodic full sync task.")
          Result.retry()
        }
        else -> {
          val syncData = contactsSyncer.zza()
          // The sender and the counter only run on success; any other status still ends in
          // Result.success, so it is not retried.
          if (syncData.zzb() == zzhdk.SYNC_STATUS_SUCCESS) {
            contactsSyncRequestSender.zza(syncData.zzc())
            recordCounter(ContactSyncCounter.COMPANION_CONTACT_SYNC_PERIODIC_FULL_SYNC_TRIGGERED)
          }

          logInfo("Finished periodic full sync task.")
          Result.success()
        }
      }
    }
  }

  /** Checks if the watch capability is supported. */
  private suspend fun isWatchCapabilitySupported(capabilityManager: zzaou): Boolean {
    val capability: String = zzit.zza.zzb()
    val isSupportedWatchCapability = capabilityManager.zzb(capability, false)

    // An empty result from the capability lookup counts as unsupported and makes the caller
    // reschedule.
    if (isSupportedWatchCapability.isEmpty()) {
      recordCounter(ContactSyncCounter.COMPANION_CONTACT_SYNC_PERIODIC_FULL_SYNC_WATCH_NOT_SUPPORTED)
      logInfo("Periodic full sync is not supported on watch.")
      return false
    }
    return true
  }

  /**
   * Validates if Contacts Sync full sync work request should currently be rescheduled based on
   * [watchSyncEligibilityChecker] and the watch capability.
   */
  private suspend fun shouldReschedulePeriodicFullSync(
    watchSyncEligibilityChecker: zzbyt
  ): Boolean {

    // The capability lookup only runs when zzd() is true, so an ineligible watch never triggers
    // it.
    if (watchSyncEligibilityChecker.zzd()) {
      return !isWatchCapabilitySupported(capabilityManager)
    }

    // Otherwise the periodic full sync task should be rescheduled.
    return true
  }

  /** Requires an injected [eventLogger]; the [counter] itself is not recorded. */
  private fun recordCounter(counter: ContactSyncCounter) {
    eventLogger
  }
}

/** Logs [message] at info level, split into chunks that fit the log line limit. */
private fun logInfo(message: String) {
  val tag = app.contacts.sync.ContactsLog.tag
  // Chunking and logging are skipped entirely unless info logging is enabled for the tag.
  if (Log.isLoggable(tag, Log.INFO)) {
    // For a 20-character tag, chunks are 4044 characters. An empty message yields no chunks, so
    // nothing is logged.
    message.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
  }
}
