/*
 * Implements Provider by creating a new ModuleBindingFactory on every get() from
 * AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ModuleBindingFactoryProvider implements Provider {
  final AppComponent module;

  ModuleBindingFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new ModuleBindingFactory(
    AppComponent.getSelf(module), null);

  }
}
