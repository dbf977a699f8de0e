/*
 * Each zza call returns a new WatchBootInjector bound to the WearComponentImpl it was built with,
 * typed as a ScheduleComponent.
 */
package app.di;

import app.schedule.ScheduleComponent;
import app.schedule.ScheduleComponentFactory;

final class ScheduleFactory implements ScheduleComponentFactory {
   private final WearComponentImpl component;

   ScheduleFactory(WearComponentImpl component, ScheduleFactoryArgs args) {
      this.component = component;
   }

   public final ScheduleComponent zza() {
      return new WatchBootInjector(this.component, null);
   }
}
