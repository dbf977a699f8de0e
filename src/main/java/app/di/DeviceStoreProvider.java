/*
 * Dagger provider that returns a new DeviceStoreFactory on each get(), made from
 * AppComponent.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class DeviceStoreProvider implements Provider {
    final AppComponent component;

    @Override
    public final Object get() {
        return new DeviceStoreFactory(AppComponent.getSelf(this.component), null);
    }

    DeviceStoreProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

}
