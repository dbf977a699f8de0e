/*
 * Provider that builds a new ServiceFactory3 from the WearComponentImpl's getSelf result on each
 * get, with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class XdProviderFactory implements Provider {

    final WearComponentImpl component;

    XdProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    @Override
    public final Object get() {
        return new ServiceFactory3(WearComponentImpl.getSelf(component),null);
    }
}
