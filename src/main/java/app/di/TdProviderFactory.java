/*
 * Provider that builds a new VdProviderFactory from the WearComponentImpl's getSelf result on each
 * get, with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class TdProviderFactory implements Provider {

    final WearComponentImpl component;

    TdProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    @Override
    public final Object get() {
        return new VdProviderFactory(WearComponentImpl.getSelf(component),null);
    }
}
