/*
 * Implements Provider by building a new ExperimentFactory on every get(), passing the result of
 * WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ExperimentFactoryProvider implements Provider {
  final WearComponentImpl component;

  ExperimentFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new ExperimentFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
