/*
 * Dagger factory for the CalendarSyncScheduler that CalendarSyncManager uses; on each get call, it
 * builds one from the builder its provider supplies.
 */
package com.google.android.gms.internal.wear_companion

import calendar.sync.CalendarSyncScheduler
import calendarsync.CalendarSyncSchedulerBuilder

public class SchedulerProvider(
  private val builderProvider: javax.inject.Provider<CalendarSyncSchedulerBuilder>
) : dagger.internal.Factory<CalendarSyncScheduler> {

  public override fun get(): CalendarSyncScheduler = builderProvider.get().build()
}
