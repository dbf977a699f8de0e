/*
 * Dagger provider that returns a new MetricsFactory on each get(), made from AppComponent.getSelf
 * of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class PairingProvider implements Provider {
    final AppComponent component;

    @Override
    public final Object get() {
        return new MetricsFactory(AppComponent.getSelf(this.component), null);
    }

    PairingProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

}
