package app.di;

import dagger.internal.Provider;

/**
 * Despite its name, get() returns a new WearProviderFactory on each call. It is built from
 * WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class ContextProviderD implements Provider {
    final WearComponentImpl appComponent;

    ContextProviderD(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new WearProviderFactory(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
