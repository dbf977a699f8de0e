/*
 * Each get() call returns a new UserSessionInjectorFactory built on WearComponentImpl.getSelf of
 * the held component, passing null as its factory.
 */
package app.di;

import dagger.internal.Provider;

final class UserSessionFactory implements Provider {
  final WearComponentImpl component;

  UserSessionFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object get() {
    return new UserSessionInjectorFactory(WearComponentImpl.getSelf(this.component), null);
  }
}
