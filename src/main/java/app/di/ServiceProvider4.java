/*
 * Dagger provider that returns a new ProviderFactory on each get(), built on
 * WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ServiceProvider4 implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new ProviderFactory(WearComponentImpl.getSelf(this.component), null);
    }

    ServiceProvider4(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
