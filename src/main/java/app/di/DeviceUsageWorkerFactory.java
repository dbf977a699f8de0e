package app.di;

import app.usagemetrics.SyncWorkerInjection;
import app.usagemetrics.SyncWorkerInjectionFactory;

/**
 * Implements SyncWorkerInjectionFactory for WearComponentImpl. Each zza() call returns a new
 * DeviceUsageWorkerInjector bound to the stored component, with a null marker argument.
 */
final class DeviceUsageWorkerFactory implements SyncWorkerInjectionFactory {
    private final WearComponentImpl appComponent;

    DeviceUsageWorkerFactory(WearComponentImpl wearComponentImpl, DeviceUsageWorkerFactoryTag tag) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final SyncWorkerInjection zza() {
        return new DeviceUsageWorkerInjector(this.appComponent, null);
    }
}
