/*
 * Implements Provider by creating a new ServiceFactory5 on every get() from AppComponent.getSelf
 * and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ServiceFactory5Provider implements Provider {
  final AppComponent module;

  ServiceFactory5Provider(AppComponent module) {

    this.module = module ;
    
  }

  
  @Override
  public final Object get() {
    return new ServiceFactory5(
    AppComponent.getSelf(module), null);

  }
}
