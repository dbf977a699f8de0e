package app.di;

import app.usagemetrics.SyncWorkerInjection;
import app.usagemetrics.SyncWorkerInjectionFactory;

/**
 * Despite its name, each zza() call returns a new DeviceUsageWorkerInjector2 bound to the stored
 * AppComponent. That serves sync-worker injection.
 */
final class EventListenerFactory implements SyncWorkerInjectionFactory {
    private final AppComponent appComponent;

    EventListenerFactory(AppComponent appComponent, EventListenerFactoryTag tag) {
        this.appComponent = appComponent;
    }

    @Override
    public final SyncWorkerInjection zza() {
        return new DeviceUsageWorkerInjector2(this.appComponent, null);
    }
}
