/*
 * Provider that builds a new X3ProviderFactory from the AppComponent's getSelf result on each get,
 * with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class V3ProviderFactory implements Provider {

    final AppComponent component;

    V3ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new X3ProviderFactory(AppComponent.getSelf(component),null);
    }
}
