/*
 * Implements Provider by creating a new SyncFactory on every get() from WearComponentImpl.getSelf
 * and a null token.
 */
package app.di;

import dagger.internal.Provider;

final class SyncFactoryProvider implements Provider {
  final WearComponentImpl component;

  SyncFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  @Override
  public final Object get() {
    return new SyncFactory(
    WearComponentImpl.getSelf(
    component), null);

  }
}
