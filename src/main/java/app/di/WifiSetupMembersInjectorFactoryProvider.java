/*
 * Implements Provider by building a new WifiSetupMembersInjectorFactory on every get(), passing
 * the result of WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class WifiSetupMembersInjectorFactoryProvider implements Provider {
  final WearComponentImpl component;

  WifiSetupMembersInjectorFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new WifiSetupMembersInjectorFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
