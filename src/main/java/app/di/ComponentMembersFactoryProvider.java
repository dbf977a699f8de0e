/*
 * Implements Provider by building a new ComponentMembersFactory on every get(), passing the result
 * of WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentMembersFactoryProvider implements Provider {
  final WearComponentImpl component;

  ComponentMembersFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new ComponentMembersFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
