/*
 * Implements Provider by building a new BootReceiverFactory on every get(), passing the component
 * from WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class BootReceiverFactoryProvider implements Provider {
  final WearComponentImpl component;

  BootReceiverFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new BootReceiverFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
