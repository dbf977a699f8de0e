/*
 * Implements Provider by building a new ComponentBindingFactory on every get(), passing the result
 * of WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentBindingFactoryProvider implements Provider {
  final WearComponentImpl component;

  ComponentBindingFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new ComponentBindingFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
