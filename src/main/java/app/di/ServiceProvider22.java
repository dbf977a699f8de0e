/*
 * Provider whose get() returns a new ServiceFactory2 built from the WearComponentImpl's getSelf
 * result, one per call.
 */
package app.di;

import dagger.internal.Provider;

final class ServiceProvider22 implements Provider {
   final WearComponentImpl component;

   ServiceProvider22(WearComponentImpl component) {
      this.component = component;
   }

   public final Object get() {
      WearComponentImpl component = this.component;
      return new ServiceFactory2(WearComponentImpl.getSelf(component), null);
   }
}
