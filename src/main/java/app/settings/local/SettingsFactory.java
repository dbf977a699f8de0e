package app.settings.local;

import com.google.android.gms.internal.wear_companion.zzaqb;
import com.google.android.gms.internal.wear_companion.zzgdt;
import com.google.android.gms.internal.wear_companion.zzgec;
import com.google.android.gms.internal.wear_companion.zzgem;
import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzijt;

/**
 * Builds a new LocalSettingManager on every zzb call from three injected providers.
 */
public final class SettingsFactory implements zzhkw {
    private final zzijt daoProvider;
    private final zzijt storeProvider;
    private final zzijt clientProvider;

    public SettingsFactory(zzijt daoProvider, zzijt storeProvider, zzijt clientProvider) {
        this.daoProvider = daoProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final LocalSettingManager zzb() {
        // The casts fix each provider's concrete type; passing another type throws
        // ClassCastException here.
        SettingsDao dao = ((zzgec) this.daoProvider).zzb();
        zzgdt store = ((zzgem) this.storeProvider).zzb();
        zzaqb externalWriter = (zzaqb) this.clientProvider.zzb();
        return new LocalSettingManager(dao, store, externalWriter);
    }
}
