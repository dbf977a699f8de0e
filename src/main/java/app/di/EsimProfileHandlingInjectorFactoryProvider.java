/*
 * Implements Provider by building a new EsimProfileHandlingInjectorFactory on every get() from
 * AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class EsimProfileHandlingInjectorFactoryProvider implements Provider {
  final AppComponent module;

  EsimProfileHandlingInjectorFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new EsimProfileHandlingInjectorFactory(
    AppComponent.getSelf(module), null);

  }
}
