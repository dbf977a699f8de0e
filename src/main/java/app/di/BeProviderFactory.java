/*
 * Provider whose get builds a new MetricsProvider on every call from the component's getSelf
 * result, passing null as the second argument.
 */
package app.di;

import dagger.internal.Provider;

final class BeProviderFactory implements Provider {

    final WearComponentImpl component;

    BeProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    @Override
    public final Object get() {
        return new MetricsProvider(WearComponentImpl.getSelf(component),null);
    }
}
