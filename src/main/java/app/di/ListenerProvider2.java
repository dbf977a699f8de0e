/*
 * Dagger provider that creates a new FteProviderFactory on each get() from AppComponent.getSelf of
 * the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ListenerProvider2 implements Provider {
    final AppComponent component;

    @Override
    public final Object get() {
        return new FteProviderFactory(AppComponent.getSelf(this.component), null);
    }

    ListenerProvider2(AppComponent appComponent) {
        this.component = appComponent;
    }

}
