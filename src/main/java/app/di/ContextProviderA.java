package app.di;

import dagger.internal.Provider;

/**
 * Despite its name, get() returns a new ServiceFactory4 on each call. It is built from
 * WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class ContextProviderA implements Provider {
    final WearComponentImpl appComponent;

    ContextProviderA(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new ServiceFactory4(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
