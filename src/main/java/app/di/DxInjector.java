package app.di;

import com.google.android.gms.internal.wear_companion.zzdwz;
import com.google.android.gms.internal.wear_companion.zzdxb;
import com.google.android.gms.internal.wear_companion.WatchManager;

final class DxInjector implements zzdwz {

    private final DxInjector self = this;

    private final AppComponent component;

    DxInjector(AppComponent appComponent, EmptyModuleN4 emptyModuleN4) {
        this.component = appComponent;
    }

    /**
     * Requires a zzdxb; otherwise ClassCastException is thrown before any field changes.
     */
    @Override
    public final void zza(Object object) {
        zzdxb phoneSwitchingReceiver = (zzdxb) object;


        // Fields are assigned in order, so if the WatchManager cast fails, zzc and zzd stay unset.
        phoneSwitchingReceiver.zzb = (WatchManager) AppComponent.getWatchManager(component).get();
        phoneSwitchingReceiver.zzc = AppComponent.getPhoneSwitchingConfiguration(component);
        phoneSwitchingReceiver.zzd = AppComponent.getMainCoroutineDispatcher(component);

    }
}
