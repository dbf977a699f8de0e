/*
 * Implements Provider by creating a new EsimFactory on every get() from AppComponent.getSelf and a
 * null token.
 */
package app.di;

import dagger.internal.Provider;

final class EsimFactoryProvider implements Provider {
  final AppComponent module;

  EsimFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new EsimFactory(
    AppComponent.getSelf(module), null);

  }
}
