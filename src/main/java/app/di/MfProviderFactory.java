/*
 * Provider that builds a new OfProviderFactory from the AppComponent's getSelf result on each get,
 * passing null as the module argument.
 */
package app.di;

import dagger.internal.Provider;

final class MfProviderFactory implements Provider {

    final AppComponent component;

    MfProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new OfProviderFactory(AppComponent.getSelf(component),null);
    }
}
