/*
 * Implements Provider by building a new ExperimentFactory2 on every get(), passing the result of
 * WearComponentImpl.getSelf and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class ExperimentFactory2Provider implements Provider {
  final WearComponentImpl component;

  ExperimentFactory2Provider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new ExperimentFactory2(
    WearComponentImpl.getSelf(
    component), null);

  }
}
