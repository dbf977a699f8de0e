/*
 * Fills a WatchScreenInfoModelImpl's zza, zzb and zzc from WearComponentImpl. They receive the
 * data client reader, the registerable data client and the main coroutine dispatcher.
 * MetricsProvider hands out a new instance from each of its zza calls.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfsw;
import com.google.android.gms.internal.wear_companion.WatchScreenInfoModelImpl;

final class MetricsInjector2 implements zzfsw {
    private final MetricsInjector2 self = this;
    private final WearComponentImpl appComponent;

    MetricsInjector2(WearComponentImpl wearComponentImpl, Marker22 marker22) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * obj must be a WatchScreenInfoModelImpl. This mirrors MetricsInjector but reads from WearComponentImpl. A
     * failing cast leaves the earlier fields set.
     */
    @Override
    public final void zza(Object obj) {
        WatchScreenInfoModelImpl model = (WatchScreenInfoModelImpl) obj;
        // Each provider is asked again on every call. Its untyped result must be a
        // DataClientReader, or the cast throws before model.zza is written.
        DataClientReader DataClientReader = (DataClientReader) WearComponentImpl.getDataClientReaderProvider(this.appComponent).get();
        model.zza = DataClientReader;
        RegisterableDataClient RegisterableDataClient = (RegisterableDataClient) WearComponentImpl.getRegisterableDataClientProvider(this.appComponent).get();
        model.zzb = RegisterableDataClient;
        // The dispatcher comes from a direct component getter rather than a provider, so no cast
        // is needed.
        model.zzc = WearComponentImpl.getMainCoroutineDispatcher(this.appComponent);
    }
}
