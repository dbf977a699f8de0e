/*
 * Dagger provider whose get() builds a new InjectorProvider on every call from
 * WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ConnectionProvider implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new InjectorProvider(WearComponentImpl.getSelf(this.component), null);
    }

    ConnectionProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
