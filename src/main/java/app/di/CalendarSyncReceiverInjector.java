/*
 * Injects a CalendarSyncBroadcastReceiver from a WearComponentImpl, filling its two fields from
 * the component's calendar syncer provider and its IO dispatcher.
 */
package app.di;

import app.calendar.CalendarSyncReceiverComponent;

import com.google.android.gms.internal.wear_companion.zzbfy;
import com.google.android.libraries.wear.companion.calendar.receiver.CalendarSyncBroadcastReceiver;

final class CalendarSyncReceiverInjector implements CalendarSyncReceiverComponent {
   private final CalendarSyncReceiverInjector self;
   private final WearComponentImpl component;

   CalendarSyncReceiverInjector(WearComponentImpl component, CalendarSyncReceiverInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void injectMembers(Object instance) {
      // The cast runs first, so an instance of another type throws ClassCastException before
      // either field is set.
      CalendarSyncBroadcastReceiver receiver = (CalendarSyncBroadcastReceiver)instance;
      // The provider is asked again on every injection rather than its result being kept in this
      // injector.
      receiver.a = (zzbfy)WearComponentImpl.getCalendarSyncerProvider(this.component).get();
      receiver.b = WearComponentImpl.getIoDispatcher(this.component);
   }
}
