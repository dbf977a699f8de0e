/*
 * Dagger provider that returns a new LoggerFactory on each get(), built on
 * WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class LoggerProvider implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new LoggerFactory(WearComponentImpl.getSelf(this.component), null);
    }

    LoggerProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
