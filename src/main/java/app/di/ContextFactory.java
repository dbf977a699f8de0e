/*
 * Each get() call returns a new DeviceInfoProviderFactory built on AppComponent.getSelf of the
 * held component, with a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class ContextFactory implements Provider {
  final AppComponent component;

  ContextFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new DeviceInfoProviderFactory(AppComponent.getSelf(this.component), null);
  }
}
