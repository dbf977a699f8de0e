package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

public final class zzdfo implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;

    public zzdfo(
        javax.inject.Provider contextProvider,
        javax.inject.Provider settingManagerProvider,
        javax.inject.Provider mainScopeFactory,
        javax.inject.Provider importanceProvider
    ) {
        this.zza = contextProvider;
        this.zzb = settingManagerProvider;
        this.zzc = mainScopeFactory;
        this.zzd = importanceProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) zza.get();
        SettingManager settingManager = (SettingManager) zzb.get();
        // The third and fourth providers are cast, not invoked: they must be a MainScopeFactory and a zzdgy,
        // whose zzb() gives the dispatcher holder and a new zzdgw.
        MainScopeFactory factory = (MainScopeFactory) zzc;
        MainDispatcherHolder mainDispatcherHolder = factory.get();
        zzdgy importanceProvider =
                (zzdgy) zzd;
        zzdgw importanceFilter = importanceProvider.get();
        return new zzdfm(
            context,
            settingManager,
            mainDispatcherHolder,
            importanceFilter
        );
    }
}
