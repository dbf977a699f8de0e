package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfsw;
import com.google.android.gms.internal.wear_companion.zzfsz;

final class MetricsInjector implements zzfsw {
    private final MetricsInjector self = this;
    private final AppComponent appComponent;

    MetricsInjector(AppComponent appComponent2, Marker18 marker18) {
        this.appComponent = appComponent2;
    }

    /**
     * obj must be a zzfsz. The reader and registerable data client providers feed zza and zzb.
     * MetricsInjector2 does the same from WearComponentImpl, so any change belongs in both.
     */
    @Override
    public final void zza(Object obj) {
        zzfsz zzfsz = (zzfsz) obj;
        DataClientReader DataClientReader = (DataClientReader) AppComponent.getDataClientReaderProvider(this.appComponent).get();
        zzfsz.zza = DataClientReader;
        RegisterableDataClient RegisterableDataClient = (RegisterableDataClient) AppComponent.getRegisterableDataClientProvider(this.appComponent).get();
        zzfsz.zzb = RegisterableDataClient;
        zzfsz.zzc = AppComponent.getMainCoroutineDispatcher(this.appComponent);
    }
}
