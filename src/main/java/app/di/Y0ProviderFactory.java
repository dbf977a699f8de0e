/*
 * Provider that builds a new ReceiverFactory4 from the AppComponent's getSelf result on each get,
 * with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class Y0ProviderFactory implements Provider {

    final AppComponent component;

    Y0ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new ReceiverFactory4(AppComponent.getSelf(component),null);
    }
}
