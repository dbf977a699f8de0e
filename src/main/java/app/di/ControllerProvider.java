/*
 * Dagger provider that creates a new CallServiceProvider on every get(), passing
 * WearComponentImpl.getSelf of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ControllerProvider implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new CallServiceProvider(WearComponentImpl.getSelf(this.component), null);
    }

    ControllerProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
