/*
 * Each get() call returns a new ActivityProvider built on AppComponent.getSelf of the held
 * component, passing a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class AdapterFactory implements Provider {
  final AppComponent component;

  AdapterFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new ActivityProvider(AppComponent.getSelf(this.component), null);
  }
}
