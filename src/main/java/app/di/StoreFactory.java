/*
 * Each get() call returns a new ProxyFactory built on WearComponentImpl.getSelf of the held
 * component, passing a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class StoreFactory implements Provider {
  final WearComponentImpl component;

  StoreFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object get() {
    return new ProxyFactory(WearComponentImpl.getSelf(this.component), null);
  }
}
