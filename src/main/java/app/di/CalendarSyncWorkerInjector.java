/*
 * Populates a CalendarSyncWorker from an AppComponent in injectMembers. It sets the IO coroutine
 * dispatcher first, then the calendar syncer taken by calling get() on the component's
 * suspend-callbacks provider. A non-CalendarSyncWorker argument throws ClassCastException before
 * either field is set.
 */
package app.di;

import calendar.sync.CalendarSyncMembersInjector;
import com.google.android.gms.internal.wear_companion.SuspendCallbacks;
import com.google.android.libraries.wear.companion.calendar.scheduler.CalendarSyncWorker;

final class CalendarSyncWorkerInjector implements CalendarSyncMembersInjector {
  private final AppComponent module;

  private final CalendarSyncWorkerInjector selfRef;

  CalendarSyncWorkerInjector(AppComponent module, CalendarSyncWorkerInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void injectMembers(Object instance) {
      CalendarSyncWorker worker = (CalendarSyncWorker) instance;
      worker.ioCoroutineDispatcher = AppComponent.getIoDispatcher(module);
      worker.calendarSyncer = AppComponent.suspendCallbacksProvider(module).get();
    }
  }
