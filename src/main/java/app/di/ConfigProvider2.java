/*
 * Provider whose get() returns a new BackupFactory built from the AppComponent's getSelf result,
 * one instance per call.
 */
package app.di;

import dagger.internal.Provider;

final class ConfigProvider2 implements Provider {
   final AppComponent component;

   ConfigProvider2(AppComponent component) {
      this.component = component;
   }

   public final Object get() {
      AppComponent component = this.component;
      return new BackupFactory(AppComponent.getSelf(component), null);
   }
}
