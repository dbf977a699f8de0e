package app.di;

import dagger.internal.Provider;

/**
 * Despite its name, get() returns a new TaskProvider on each call. It is built from
 * WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class ContextProviderC implements Provider {
    final WearComponentImpl appComponent;

    ContextProviderC(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new TaskProvider(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
