/*
 * Dagger provider whose get() builds a new WatchApiImplFactory from the AppComponent's getSelf
 * result on every call, passing null as its second argument.
 */
package app.di;

import dagger.internal.Provider;

final class AccountProvider implements Provider {
   final AppComponent component;

   AccountProvider(AppComponent component) {
      this.component = component;
   }

   public final Object get() {
      AppComponent component = this.component;
      return new WatchApiImplFactory(AppComponent.getSelf(component), null);
   }
}
