package app.settings.local;

import com.google.android.gms.internal.wear_companion.DataClientWriter;
import com.google.android.gms.internal.wear_companion.zzgdt;
import com.google.android.gms.internal.wear_companion.zzgec;
import com.google.android.gms.internal.wear_companion.zzgem;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LocalSettingManager on every zzb call from three injected providers.
 */
public final class SettingsFactory implements Factory {
    private final Provider daoProvider;
    private final Provider storeProvider;
    private final Provider clientProvider;

    public SettingsFactory(Provider daoProvider, Provider storeProvider, Provider clientProvider) {
        this.daoProvider = daoProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final LocalSettingManager get() {
        // The casts fix each provider's concrete type; passing another type throws
        // ClassCastException here.
        SettingsDao dao = ((zzgec) this.daoProvider).get();
        zzgdt store = ((zzgem) this.storeProvider).get();
        DataClientWriter externalWriter = (DataClientWriter) this.clientProvider.get();
        return new LocalSettingManager(dao, store, externalWriter);
    }
}
