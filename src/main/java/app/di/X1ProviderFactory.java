/*
 * Provider that builds a new ReceiverFactory2 from the AppComponent's getSelf result on each get,
 * with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class X1ProviderFactory implements Provider {

    final AppComponent component;

    X1ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new ReceiverFactory2(AppComponent.getSelf(component),null);
    }
}
