/*
 * Provider whose get() builds a new PackageInfoFactory from the WearComponentImpl's getSelf result
 * on every call.
 */
package app.di;

import dagger.internal.Provider;

final class PackageProvider implements Provider {
   final WearComponentImpl component;

   PackageProvider(WearComponentImpl component) {
      this.component = component;
   }

   public final Object get() {
      WearComponentImpl component = this.component;
      return new PackageInfoFactory(WearComponentImpl.getSelf(component), null);
   }
}
