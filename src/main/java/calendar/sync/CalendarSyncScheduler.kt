package calendar.sync

/** Runs, schedules and stops the sync of the phone's calendar events to the watch. */
interface CalendarSyncScheduler {
  /** Syncs the events now. */
  fun refreshCalendarData()

  /** Schedules the daily sync, leaving one already scheduled as it is. */
  fun schedulePeriodicWork()

  /** Cancels the daily sync and deletes the synced events. */
  fun stopCalendarDataRefresh()
}
