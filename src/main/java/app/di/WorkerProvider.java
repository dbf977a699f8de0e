package app.di;

import dagger.internal.Provider;

/**
 * Provider whose get() returns a new FeatureSetProviderFactory on every call, built from
 * WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class WorkerProvider implements Provider {
    final WearComponentImpl appComponent;

    WorkerProvider(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new FeatureSetProviderFactory(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
