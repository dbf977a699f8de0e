/*
 * Implements Provider by creating a new IncomingCallFactory on every get() from
 * AppComponent.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class IncomingCallFactoryProvider implements Provider {
  final AppComponent module;

  IncomingCallFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new IncomingCallFactory(
    AppComponent.getSelf(module), null);

  }
}
