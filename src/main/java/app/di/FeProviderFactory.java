/*
 * Provider that creates a new HandlerProvider from the WearComponentImpl's getSelf result on each
 * get, with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class FeProviderFactory implements Provider {

    final WearComponentImpl component;

    FeProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    @Override
    public final Object get() {
        return new HandlerProvider(WearComponentImpl.getSelf(component),null);
    }
}
