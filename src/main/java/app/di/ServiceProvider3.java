/*
 * Provider whose get() returns a new ProviderFactory built from the WearComponentImpl's getSelf
 * result, one per call.
 */
package app.di;

import dagger.internal.Provider;

final class ServiceProvider3 implements Provider {
   final WearComponentImpl component;

   ServiceProvider3(WearComponentImpl component) {
      this.component = component;
   }

   public final Object get() {
      WearComponentImpl component = this.component;
      return new ProviderFactory(WearComponentImpl.getSelf(component), null);
   }
}
