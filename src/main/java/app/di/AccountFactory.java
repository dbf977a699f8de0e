/*
 * Each get() call returns a new ChannelBinding built on what AppComponent.getSelf returns for the
 * held component, with a null factory.
 */
package app.di;

import dagger.internal.Provider;

final class AccountFactory implements Provider {
  final AppComponent component;

  AccountFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object get() {
    return new ChannelBinding(AppComponent.getSelf(this.component), null);
  }
}
