/*
 * Does the same two-field injection as CalendarSyncWorkerInjector, but from a WearComponentImpl.
 * Field d gets the IO dispatcher and field e gets the suspend-callbacks provider's value cast to
 * zzbfy. A value of another type throws ClassCastException after d has already been set.
 */
package app.di;

import calendar.sync.CalendarSyncMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbfy;
import com.google.android.libraries.wear.companion.calendar.scheduler.CalendarSyncWorker;

final class CalendarSyncWorkerMembersInjector implements CalendarSyncMembersInjector {
  private final WearComponentImpl component;

  private final CalendarSyncWorkerMembersInjector selfRef;

  CalendarSyncWorkerMembersInjector(WearComponentImpl component, CalendarSyncWorkerMembersInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  @Override
  public final void injectMembers(Object instance) {
      CalendarSyncWorker worker = (CalendarSyncWorker) instance;
      worker.d = WearComponentImpl.getIoDispatcher(component);
      worker.e = (zzbfy) WearComponentImpl.suspendCallbacksProvider(component).get();
    }
  }
