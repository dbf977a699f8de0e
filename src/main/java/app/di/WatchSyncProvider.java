/*
 * Provider whose get() returns a new SurfaceFactory built from the AppComponent's getSelf result
 * on every call.
 */
package app.di;

import dagger.internal.Provider;

final class WatchSyncProvider implements Provider {
   final AppComponent component;

   WatchSyncProvider(AppComponent component) {
      this.component = component;
   }

   public final Object get() {
      AppComponent component = this.component;
      return new SurfaceFactory(AppComponent.getSelf(component), null);
   }
}
