/*
 * Dagger provider that returns a new ConfigFactory on each get(), made from AppComponent.getSelf
 * of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ConfigProvider3 implements Provider {
    final AppComponent component;

    @Override
    public final Object get() {
        return new ConfigFactory(AppComponent.getSelf(this.component), null);
    }

    ConfigProvider3(AppComponent appComponent) {
        this.component = appComponent;
    }

}
