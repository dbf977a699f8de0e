/*
 * Each get() call returns a new ServiceInjectorFactory built on AppComponent.getSelf of the held
 * component, passing a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class ServiceFactory implements Provider {
  final AppComponent component;

  ServiceFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new ServiceInjectorFactory(AppComponent.getSelf(this.component), null);
  }
}
