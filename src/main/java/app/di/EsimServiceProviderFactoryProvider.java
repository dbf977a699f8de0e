/*
 * Implements Provider by building a new EsimServiceProviderFactory on every get(), passing the
 * result of WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class EsimServiceProviderFactoryProvider implements Provider {
  final WearComponentImpl component;

  EsimServiceProviderFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new EsimServiceProviderFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
