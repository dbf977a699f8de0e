/*
 * Implements Provider by building a new EsimMessagingFactory on every get(), passing the result of
 * WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class EsimMessagingFactoryProvider implements Provider {
  final WearComponentImpl component;

  EsimMessagingFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new EsimMessagingFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
