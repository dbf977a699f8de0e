/*
 * Dagger provider that returns a new CacheFactory on each get(), built on
 * WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class CacheProvider implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new CacheFactory(WearComponentImpl.getSelf(this.component), null);
    }

    CacheProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
