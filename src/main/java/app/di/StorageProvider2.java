/*
 * Dagger provider that returns a new BootReceiverFactory2 on each get(), made from
 * AppComponent.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class StorageProvider2 implements Provider {
    final AppComponent component;

    @Override
    public final Object get() {
        return new BootReceiverFactory2(AppComponent.getSelf(this.component), null);
    }

    StorageProvider2(AppComponent appComponent) {
        this.component = appComponent;
    }

}
