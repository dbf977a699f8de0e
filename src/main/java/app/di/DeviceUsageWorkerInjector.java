/*
 * Fills the nine dependency fields d through l of a DeviceUsageMetricsSyncWorker when zza receives
 * it. The values come from WearComponentImpl and from DispatcherSource. Fields are set in order,
 * so a failing cast or null check part way leaves the earlier fields assigned and the later ones
 * untouched. DeviceUsageWorkerInjector2 makes the same assignments from AppComponent, so a change
 * here belongs there too.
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

final class DeviceUsageWorkerInjector implements SyncWorkerInjection {
    private final DeviceUsageWorkerInjector self = this;
    private final WearComponentImpl appComponent;

    DeviceUsageWorkerInjector(WearComponentImpl wearComponentImpl, Marker20 marker20) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final void zza(Object obj) {
        // obj must be a DeviceUsageMetricsSyncWorker; otherwise ClassCastException is thrown
        // before any field is set.
        DeviceUsageMetricsSyncWorker deviceUsageMetricsSyncWorker = (DeviceUsageMetricsSyncWorker) obj;
        // Both dispatchers come from DispatcherSource statics, not from the component. Each passes
        // through Preconditions.checkNotNullFromProvides before it is stored.
        WorkDispatcher workDispatcher = DispatcherSource.workDispatcher();
        Preconditions.checkNotNullFromProvides(workDispatcher);
        deviceUsageMetricsSyncWorker.d = workDispatcher;
        MainThreadDispatcher mainThreadDispatcher = DispatcherSource.mainThreadDispatcher();
        Preconditions.checkNotNullFromProvides(mainThreadDispatcher);
        deviceUsageMetricsSyncWorker.e = mainThreadDispatcher;
        // The logger, optimizer, settings and time provider come straight from component getters,
        // with no cast or null check in this method.
        deviceUsageMetricsSyncWorker.f = WearComponentImpl.getDeviceUsageLogger(this.appComponent);
        deviceUsageMetricsSyncWorker.g = WearComponentImpl.getDeviceUsageOptimizer(this.appComponent);
        // The pairing store provider's untyped result must be a WatchApi here, or the cast throws
        // with d through g already set.
        WatchApi watchApi = (WatchApi) WearComponentImpl.getWatchPairingStore(this.appComponent).get();
        deviceUsageMetricsSyncWorker.h = watchApi;
        deviceUsageMetricsSyncWorker.i = WearComponentImpl.getDeviceUsageSettings(this.appComponent);
        // The registerable data client and the data client reader come from two separate
        // providers, and each is asked once per call.
        RegisterableDataClient RegisterableDataClient = (RegisterableDataClient) WearComponentImpl.getRegisterableDataClientProvider(this.appComponent).get();
        deviceUsageMetricsSyncWorker.j = RegisterableDataClient;
        DataClientReader DataClientReader = (DataClientReader) WearComponentImpl.getDataClientReaderProvider(this.appComponent).get();
        deviceUsageMetricsSyncWorker.k = DataClientReader;
        deviceUsageMetricsSyncWorker.l = WearComponentImpl.getTimeProvider(this.appComponent);
    }
}
