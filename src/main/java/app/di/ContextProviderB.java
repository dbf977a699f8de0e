package app.di;

import dagger.internal.Provider;

/**
 * Despite its name, get() returns a new SurfaceFactory2 on each call. It is built from
 * WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class ContextProviderB implements Provider {
    final WearComponentImpl appComponent;

    ContextProviderB(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new SurfaceFactory2(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
