/*
 * Provider that builds a new GayProviderFactory from the AppComponent's getSelf result on each
 * get, with null as the module argument.
 */
package app.di;

import dagger.internal.Provider;

final class R3ProviderFactory implements Provider {

    final AppComponent component;

    R3ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new GayProviderFactory(AppComponent.getSelf(component),null);
    }
}
