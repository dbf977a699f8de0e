/*
 * Implements Provider by creating a new ProviderFactoryBinding on every get() from
 * AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ProviderFactoryBindingProvider implements Provider {
  final AppComponent module;

  ProviderFactoryBindingProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new ProviderFactoryBinding(
    AppComponent.getSelf(module), null);

  }
}
