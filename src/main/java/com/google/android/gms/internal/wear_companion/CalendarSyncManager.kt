/*
 * Starts and stops calendar syncing to the watch based on two observed inputs: the calendar-sync
 * setting and whether any watch is paired. reset() subscribes to both, and also to the
 * disabled-calendars setting and the setup status. Each update stores its value and calls
 * updateSync, which schedules sync only when both inputs are known to be true. It unschedules when
 * either input is known to be false. Scheduling starts periodic work and registers one receiver
 * for calendar provider changes and date changes, and unscheduling stops the refresh and
 * unregisters that receiver.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import app.companion.CalendarSyncSettings
import calendar.sync.CalendarSyncScheduler
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.libraries.wear.companion.calendar.receiver.CalendarSyncBroadcastReceiver
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.settings.SettingManager
import setup.SetupStatusModel

/**
 * Manages calendar sync with watches. Calendar sync happens when calendar sync is enabled and there
 * is a paired watch.
 */
class CalendarSyncManager(
  private val context: Context,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val calendarSyncScheduler: CalendarSyncScheduler,
  private val settingManager: SettingManager,
  private val watchApi: WatchApi,
  private val setupStatusModel: SetupStatusModel,
) : Resettable {
  /**
   * Null until the setting first emits; a setting with no value is stored as true.
   */
  private var calendarSyncSetting: Boolean? = null
  /**
   * Null until the paired-watch list first reports; true when at least one watch is paired.
   */
  private var pairedWatches: Boolean? = null
  /**
   * Prevents calendarReceiver from being registered twice; only unscheduleSync clears it.
   */
  private var receiversRegistered = false
  private val calendarReceiver = CalendarSyncBroadcastReceiver()

  @SuppressLint("UnprotectedReceiver")
  internal fun scheduleSync(shouldSyncNow: Boolean) {
    val tag = CalendarSyncLog.tag()
    // Log text is split into chunks of 4064 minus the tag length, so a 10-character tag gives
    // 4054-character chunks.
    if (Log.isLoggable(tag, Log.INFO)) {
      "Scheduling calendar syncing: shouldSyncNow = $shouldSyncNow"
        .chunked(4064 - tag.length)
        .forEach { Log.i(tag, it) }
    }
    // The daily sync is scheduled on every call, even when the receivers are already registered.
    calendarSyncScheduler.schedulePeriodicWork()
    // Matches provider-changed broadcasts for content URIs under the calendar authority; the null
    // port matches any port.
    val intentFilter =
      IntentFilter().apply {
        addAction(Intent.ACTION_PROVIDER_CHANGED)
        addDataScheme("content")
        addDataAuthority(CalendarContract.AUTHORITY, null)
      }
    val dateChangedIntentFilter = IntentFilter(Intent.ACTION_DATE_CHANGED)
    if (!receiversRegistered) {
      ContextCompat.registerReceiver(
        context,
        calendarReceiver,
        intentFilter,
        ContextCompat.RECEIVER_EXPORTED,
      )
      ContextCompat.registerReceiver(
        context,
        calendarReceiver,
        dateChangedIntentFilter,
        ContextCompat.RECEIVER_EXPORTED,
      )
      receiversRegistered = true
    }
    // Every call in this class passes false, so from here syncing is driven only by periodic work
    // and broadcasts.
    if (shouldSyncNow) {
      calendarSyncScheduler.refreshCalendarData()
    }
  }

  private fun unscheduleSync() {
    val tag = CalendarSyncLog.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
      "Unscheduling Calendar sync".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    calendarSyncScheduler.stopCalendarDataRefresh()
    // One unregister call removes the receiver from both filters it was registered with.
    if (receiversRegistered) {
      context.unregisterReceiver(calendarReceiver)
      receiversRegistered = false
    }
  }

  private fun isSyncEnabledAndPaired(): Boolean = pairedWatches == true && calendarSyncSetting == true

  internal fun isSyncEligible(): Boolean = isSyncEnabledAndPaired()

  private fun updateSync(shouldSyncNow: Boolean) {
    // If both values are true, sync is scheduled. If either is false, sync is unscheduled even
    // while the other is still null. Otherwise, for example a true setting with watches still
    // null, the method only logs and waits.
    if (isSyncEnabledAndPaired()) {
      scheduleSync(shouldSyncNow)
    } else if (pairedWatches == false || calendarSyncSetting == false) {
      unscheduleSync()
    } else {
      val tag = CalendarSyncLog.tag()
      if (Log.isLoggable(tag, Log.INFO)) {
        "Calendar sync status still waiting to be updated."
          .chunked(4064 - tag.length)
          .forEach { Log.i(tag, it) }
      }
    }
  }

  override fun reset() {
    // Observe both the calendar-sync setting and the paired watches list.
    val tag = CalendarSyncLog.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
      "Observe settings and paired watches list for calendar sync."
        .chunked(4064 - tag.length)
        .forEach { Log.i(tag, it) }
    }
    settingManager.observeSetting(SyncApi.SETTING_CALENDAR_SYNC).subscribe {
      calendarSyncSetting = it.value ?: true
      updateSync(shouldSyncNow = false)
    }

    watchApi.getPairedWatches().subscribe {
      // A failed lookup counts as having no paired watches, which unschedules sync.
      pairedWatches = it.getOrNull().orEmpty().isNotEmpty()
      updateSync(shouldSyncNow = false)
    }

    settingManager.observeSetting(CalendarSyncSettings.SETTING_DISABLED_CALENDARS).subscribe(DisabledCalendarsSubscriptionHandler(this))

    setupStatusModel
      .status
      .onEach { setupStatus ->
        if (setupStatus == SetupStatus.FINISHED) {
          updateSync(shouldSyncNow = false)
        }
      }
      .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
  }

  companion object
}
