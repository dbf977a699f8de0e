/*
 * Provider that builds a new TaskFactory from the AppComponent's getSelf result on each get,
 * passing null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class D4ProviderFactory implements Provider {

    final AppComponent component;

    D4ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new TaskFactory(AppComponent.getSelf(component),null);
    }
}
