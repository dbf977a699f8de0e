package app.di;

import dagger.internal.Provider;

/**
 * Provider whose get() returns a new DeviceUsageWorkerFactory on each call, built from
 * WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class DeviceUsageWorkerProvider implements Provider {
    final WearComponentImpl appComponent;

    DeviceUsageWorkerProvider(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new DeviceUsageWorkerFactory(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
