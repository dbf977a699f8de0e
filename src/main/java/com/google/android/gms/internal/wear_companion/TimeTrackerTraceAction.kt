/*
 * Action that, when invoked, writes the given time-tracker data as a data item at a fixed path
 * through the watch model's listener client.
 */
package com.google.android.gms.internal.wear_companion

internal class TimeTrackerTraceAction(
  private val timeTracker: RecentWatchAppsModel,
  private val message: NotificationTimeTrackerData,
) : () -> Unit {
  override fun invoke() {
    timeTracker.liveListenerDataClient.putDataItem(
      path = "/NotificationTimeTracker/",
      data = message
    )
  }
}
