/*
 * Provider whose get() returns a new CallFactory, the time sync receiver component factory, built
 * from the AppComponent's getSelf result.
 */
package app.di;

import dagger.internal.Provider;

final class DeviceProvider implements Provider {
   final AppComponent component;

   DeviceProvider(AppComponent component) {
      this.component = component;
   }

   public final Object get() {
      AppComponent component = this.component;
      return new CallFactory(AppComponent.getSelf(component), null);
   }
}
