/*
 * Dagger provider that builds a new ProcessorFactory on every get() from WearComponentImpl.getSelf
 * of the held component.
 */
package app.di;

import dagger.internal.Provider;

final class ProcessorProvider implements Provider {
    final WearComponentImpl component;

    @Override
    public final Object get() {
        return new ProcessorFactory(WearComponentImpl.getSelf(this.component), null);
    }

    ProcessorProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
