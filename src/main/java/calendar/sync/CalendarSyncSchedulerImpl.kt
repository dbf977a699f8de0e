/*
 * Runs calendar sync work in three ways: a one-off refresh on an IO coroutine, a daily periodic
 * job through WorkManager, and a stop path that cancels that job and then calls the syncer's read.
 * Scheduling and cancelling use the same unique work name, so stopping removes what scheduling
 * enqueued.
 */
package calendar.sync

import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.await
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.SuspendCallbacks
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.libraries.wear.companion.calendar.scheduler.CalendarSyncWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarSyncSchedulerImpl(
  private val calendarSyncer: SuspendCallbacks,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val workManager: WorkManager,
) : CalendarSyncScheduler {
  override fun refreshCalendarData() {
    // Each call builds a fresh scope that no lifecycle owns, so the method returns at once and the
    // write runs in the background.
    CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
      val tag = TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        // Long messages are split so each line stays within the logcat limit.
        "Syncing calendar events.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
      }
      calendarSyncer.write()
    }
  }

  override fun schedulePeriodicWork() {
    val tag = TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      "Scheduling calendar sync.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    // The repeat interval is one day, with no constraints or initial delay set.
    val workRequest =
      PeriodicWorkRequest.Builder(
          CalendarSyncWorker::class.java,
          1,
          TimeUnit.DAYS,
        )
        .build()
    // With KEEP, an already enqueued job under this name stays and this request is dropped, so
    // repeated calls do not reset the daily schedule.
    workManager.enqueueUniquePeriodicWork(
      CALENDAR_SYNC_PERIODIC_WORK_NAME,
      ExistingPeriodicWorkPolicy.KEEP,
      workRequest,
    )
  }

  override fun stopCalendarDataRefresh() {
    CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
      val cancelTag = TAG
      if (Log.isLoggable(cancelTag, Log.INFO)) {
        "Cancelling calendar sync.".chunked(4064 - cancelTag.length).forEach {
          Log.i(cancelTag, it)
        }
      }
      // Awaiting the cancel result orders the steps: read runs only after cancellation completes,
      // and a failed cancel throws here so read is skipped.
      workManager.cancelUniqueWork(CALENDAR_SYNC_PERIODIC_WORK_NAME).result.await()

      val deleteTag = TAG
      if (Log.isLoggable(deleteTag, Log.INFO)) {
        "Deleting calendar events.".chunked(4064 - deleteTag.length).forEach {
          Log.i(deleteTag, it)
        }
      }
      calendarSyncer.read()
    }
  }

  companion object {
    private const val CALENDAR_SYNC_PERIODIC_WORK_NAME = "CALENDAR_SYNC_PERIODIC_WORK"
    /**
     * The tag is truncated, then validated once, when the companion loads.
     */
    private val TAG: String =
      LogFlags.truncateTag("CalendarSyncScheduler").also { TagValidator.validateTag(it) }
  }
}
