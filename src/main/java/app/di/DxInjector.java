package app.di;

import com.google.android.gms.internal.wear_companion.zzdwz;
import com.google.android.gms.internal.wear_companion.PhoneSwitchingReceiver;
import com.google.android.gms.internal.wear_companion.WatchManager;

final class DxInjector implements zzdwz {

    private final DxInjector self = this;

    private final AppComponent component;

    DxInjector(AppComponent appComponent, EmptyModuleN4 emptyModuleN4) {
        this.component = appComponent;
    }

    /**
     * Requires a PhoneSwitchingReceiver; otherwise ClassCastException is thrown before any field changes.
     */
    @Override
    public final void zza(Object object) {
        PhoneSwitchingReceiver phoneSwitchingReceiver = (PhoneSwitchingReceiver) object;


        // Fields are assigned in order, so if the WatchManager cast fails, the configuration and dispatcher stay unset.
        phoneSwitchingReceiver.watchApi = AppComponent.getWatchManager(component).get();
        phoneSwitchingReceiver.phoneSwitchingConfiguration = AppComponent.getPhoneSwitchingConfiguration(component);
        phoneSwitchingReceiver.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(component);

    }
}
