/*
 * Each get() call returns a new AlarmFactory built on AppComponent.getSelf of the held component,
 * passing a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class NotificationFactory implements Provider {
  final AppComponent component;

  NotificationFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new AlarmFactory(AppComponent.getSelf(this.component), null);
  }
}
