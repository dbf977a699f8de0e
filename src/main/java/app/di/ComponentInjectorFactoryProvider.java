/*
 * Implements Provider by constructing a new ComponentInjectorFactory on every get(), passing the
 * result of WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentInjectorFactoryProvider implements Provider {
  final WearComponentImpl component;

  ComponentInjectorFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new ComponentInjectorFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
