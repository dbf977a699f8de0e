/*
 * The AppComponent counterpart of CalendarSyncReceiverInjector: injectMembers casts its argument
 * to CalendarSyncBroadcastReceiver and sets its calendar syncer and IO coroutine dispatcher from
 * the component.
 */
package app.di;

import app.calendar.CalendarSyncReceiverComponent;

import com.google.android.gms.internal.wear_companion.SuspendCallbacks;
import com.google.android.libraries.wear.companion.calendar.receiver.CalendarSyncBroadcastReceiver;

final class CalendarSyncReceiverMembers implements CalendarSyncReceiverComponent {
   private final CalendarSyncReceiverMembers self;
   private final AppComponent component;

   CalendarSyncReceiverMembers(AppComponent component, CalendarSyncReceiverMembersArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void injectMembers(Object instance) {
      // An instance of another type throws ClassCastException here, so the receiver's fields are
      // left untouched.
      CalendarSyncBroadcastReceiver receiver = (CalendarSyncBroadcastReceiver)instance;
      // The syncer comes from a fresh provider get() on each injection, while the dispatcher comes
      // straight from a component accessor.
      receiver.calendarSyncer = AppComponent.getCalendarSyncerProvider(this.component).get();
      receiver.ioCoroutineDispatcher = AppComponent.getIoDispatcher(this.component);
   }
}
