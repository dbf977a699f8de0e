/*
 * Implements Provider by creating a new ModuleMembersFactory on every get() from
 * AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ModuleMembersFactoryProvider implements Provider {
  final AppComponent module;

  ModuleMembersFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new ModuleMembersFactory(
    AppComponent.getSelf(module), null);

  }
}
