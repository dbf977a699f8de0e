/*
 * Provider that builds a new ReceiverFactory3 from the WearComponentImpl's getSelf result on each
 * get, with null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class X8ProviderFactory implements Provider {

    final WearComponentImpl component;

    X8ProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    @Override
    public final Object get() {
        return new ReceiverFactory3(WearComponentImpl.getSelf(component),null);
    }
}
