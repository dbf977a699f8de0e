/*
 * Provider whose get() returns a new HandlerFactory built from the AppComponent's getSelf result
 * on every call.
 */
package app.di;

import dagger.internal.Provider;

final class StorageProvider implements Provider {
   final AppComponent component;

   StorageProvider(AppComponent component) {
      this.component = component;
   }

   public final Object get() {
      AppComponent component = this.component;
      return new HandlerFactory(AppComponent.getSelf(component), null);
   }
}
