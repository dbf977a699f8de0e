/*
 * Each get() call returns a new ControllerInjectorFactory built on AppComponent.getSelf of the
 * held component, passing null as its factory.
 */
package app.di;

import dagger.internal.Provider;

final class ControllerFactory implements Provider {
  final AppComponent component;

  ControllerFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new ControllerInjectorFactory(
        AppComponent.getSelf(this.component), null);
  }
}
