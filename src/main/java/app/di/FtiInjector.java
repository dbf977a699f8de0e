package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfte;
import com.google.android.gms.internal.wear_companion.zzfti;

final class FtiInjector implements zzfte {

    private final FtiInjector self = this;

    private final AppComponent component;

    FtiInjector(AppComponent appComponent, EmptyModuleQ5 emptyModuleQ5) {

        this.component = appComponent;
    }

    /**
     * Requires a zzfti. zzb and zzc are cast from zzb() results; if the RegisterableDataClient cast fails, zzb is
     * set but zzd is not.
     */
    @Override
    public final void zza(Object object) {
        zzfti versionInfoModelImpl = (zzfti) object;

        versionInfoModelImpl.zzb = (DataClientReader) AppComponent.getDataClientReader(component).get();
        versionInfoModelImpl.zzc = (RegisterableDataClient) AppComponent.getRegisterableDataClient(component).get();
        versionInfoModelImpl.zzd = AppComponent.getMainCoroutineDispatcher(component);
    }
}
