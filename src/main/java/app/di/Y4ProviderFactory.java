/*
 * Provider that builds a new ActivityFactory from the AppComponent's getSelf result on each get,
 * with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class Y4ProviderFactory implements Provider {

    final AppComponent component;

    Y4ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new ActivityFactory(AppComponent.getSelf(component),null);
    }
}
