/*
 * Provider that builds a new SyncAdapterInjectorFactory from the WearComponentImpl's getSelf
 * result on each get, with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class Ra2ProviderFactory implements Provider {

    final WearComponentImpl component;

    Ra2ProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    @Override
    public final Object get() {
        return new SyncAdapterInjectorFactory(WearComponentImpl.getSelf(component),null);
    }
}
