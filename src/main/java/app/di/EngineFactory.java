/*
 * Each get() call returns a new ServiceProvider built on WearComponentImpl.getSelf of the held
 * component, passing null as its factory.
 */
package app.di;

import dagger.internal.Provider;

final class EngineFactory implements Provider {
  final WearComponentImpl component;

  EngineFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object get() {
    return new ServiceProvider(WearComponentImpl.getSelf(this.component), null);
  }
}
