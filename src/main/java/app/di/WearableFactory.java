/*
 * Each get() call returns a new EventBuilderFactory built on AppComponent.getSelf of the held
 * component, passing a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class WearableFactory implements Provider {
  final AppComponent component;

  WearableFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new EventBuilderFactory(
        AppComponent.getSelf(this.component), null);
  }
}
