/*
 * Injects the nine fields d through l of a DeviceUsageMetricsSyncWorker, taking each from
 * AppComponent or DispatcherSource. It mirrors DeviceUsageWorkerInjector, which reads from
 * WearComponentImpl. EventListenerFactory creates one for each zza call.
 */
package app.di;

import app.concurrency.DispatcherSource;
import app.concurrency.MainThreadDispatcher;
import app.concurrency.WorkDispatcher;
import app.usagemetrics.SyncWorkerInjection;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.deviceusagemetrics.listener.DeviceUsageMetricsSyncWorker;
import com.google.android.libraries.wear.companion.watch.WatchApi;

final class DeviceUsageWorkerInjector2 implements SyncWorkerInjection {
    private final DeviceUsageWorkerInjector2 self = this;
    private final AppComponent appComponent;

    DeviceUsageWorkerInjector2(AppComponent appComponent2, Marker23 marker23) {
        this.appComponent = appComponent2;
    }

    @Override
    public final void zza(Object obj) {
        // A non-DeviceUsageMetricsSyncWorker argument throws ClassCastException before any field
        // is written.
        DeviceUsageMetricsSyncWorker deviceUsageMetricsSyncWorker = (DeviceUsageMetricsSyncWorker) obj;
        // The dispatchers come from DispatcherSource statics rather than AppComponent. If one is
        // null, checkNotNullFromProvides throws, and any field set before it stays set.
        WorkDispatcher workDispatcher = DispatcherSource.workDispatcher();
        Preconditions.checkNotNullFromProvides(workDispatcher);
        deviceUsageMetricsSyncWorker.d = workDispatcher;
        MainThreadDispatcher mainThreadDispatcher = DispatcherSource.mainThreadDispatcher();
        Preconditions.checkNotNullFromProvides(mainThreadDispatcher);
        deviceUsageMetricsSyncWorker.e = mainThreadDispatcher;
        deviceUsageMetricsSyncWorker.f = AppComponent.getDeviceUsageLogger(this.appComponent);
        deviceUsageMetricsSyncWorker.g = AppComponent.getDeviceUsageOptimizer(this.appComponent);
        // The watch API comes from its provider untyped and must be a WatchApi. If the cast fails,
        // d through g are already assigned.
        WatchApi watchApi = (WatchApi) AppComponent.getWatchApiProvider(this.appComponent).get();
        deviceUsageMetricsSyncWorker.h = watchApi;
        deviceUsageMetricsSyncWorker.i = AppComponent.getDeviceUsageSettings(this.appComponent);
        RegisterableDataClient RegisterableDataClient = (RegisterableDataClient) AppComponent.getRegisterableDataClientProvider(this.appComponent).get();
        deviceUsageMetricsSyncWorker.j = RegisterableDataClient;
        DataClientReader DataClientReader = (DataClientReader) AppComponent.getDataClientReaderProvider(this.appComponent).get();
        deviceUsageMetricsSyncWorker.k = DataClientReader;
        // The time provider is assigned last, so reaching this line means every earlier cast and
        // null check passed.
        deviceUsageMetricsSyncWorker.l = AppComponent.getTimeProvider(this.appComponent);
    }
}
