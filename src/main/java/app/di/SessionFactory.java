/*
 * Each get() call returns a new WatchApiFactoryProvider2 built on WearComponentImpl.getSelf of the
 * held component, passing null as its factory.
 */
package app.di;

import dagger.internal.Provider;

final class SessionFactory implements Provider {
  final WearComponentImpl component;

  SessionFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object get() {
    return new WatchApiFactoryProvider2(WearComponentImpl.getSelf(this.component), null);
  }
}
