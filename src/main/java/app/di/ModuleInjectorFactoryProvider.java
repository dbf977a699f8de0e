/*
 * Implements Provider by creating a new ModuleInjectorFactory on every get() from
 * AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ModuleInjectorFactoryProvider implements Provider {
  final AppComponent module;

  ModuleInjectorFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new ModuleInjectorFactory(
    AppComponent.getSelf(module), null);

  }
}
