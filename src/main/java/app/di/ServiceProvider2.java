/*
 * Provider whose get() returns a new PaProviderFactory built from the WearComponentImpl's getSelf
 * result, one per call.
 */
package app.di;

import dagger.internal.Provider;

final class ServiceProvider2 implements Provider {
   final WearComponentImpl component;

   ServiceProvider2(WearComponentImpl component) {
      this.component = component;
   }

   public final Object get() {
      WearComponentImpl component = this.component;
      return new PaProviderFactory(WearComponentImpl.getSelf(component), null);
   }
}
