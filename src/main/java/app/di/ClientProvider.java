/*
 * Dagger provider whose get() returns a new ServiceEventFactory, and through it
 * ServiceMembersInjector instances, built on WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ClientProvider implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new ServiceEventFactory(WearComponentImpl.getSelf(this.component), null);
    }

    ClientProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
