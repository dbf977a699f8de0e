/*
 * Factory for wearable listener service components: each create() returns a new
 * WearableListenerInjector built on the stored AppComponent, which sets up the listener set and
 * session state providers.
 */
package app.di;

import app.wearable.WearableListenerServiceComponent;
import app.wearable.WearableListenerServiceComponentFactory;

final class CalendarWorkerFactory implements WearableListenerServiceComponentFactory {
   private final AppComponent component;

   CalendarWorkerFactory(AppComponent component, CalendarWorkerFactoryArgs args) {
      this.component = component;
   }

   public final WearableListenerServiceComponent create() {
      return new WearableListenerInjector(this.component, null);
   }
}
