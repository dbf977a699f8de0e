/*
 * Dagger provider that creates a new ListenerProvider on every get() from
 * WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class SessionProvider2 implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new ListenerProvider(WearComponentImpl.getSelf(this.component), null);
    }

    SessionProvider2(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
