/*
 * Implements Provider by building a new WatchDeviceInfoInjectorFactory on every get(), passing the
 * result of AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class WatchDeviceInfoInjectorFactoryProvider implements Provider {
  final AppComponent module;

  WatchDeviceInfoInjectorFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new WatchDeviceInfoInjectorFactory(
    AppComponent.getSelf(module), null);

  }
}
