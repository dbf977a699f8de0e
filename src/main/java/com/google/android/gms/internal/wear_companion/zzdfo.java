package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

public final class zzdfo implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;

    public zzdfo(
        zzijt contextProvider,
        zzijt settingManagerProvider,
        zzijt mainScopeFactory,
        zzijt importanceProvider
    ) {
        this.zza = contextProvider;
        this.zzb = settingManagerProvider;
        this.zzc = mainScopeFactory;
        this.zzd = importanceProvider;
    }

    @Override
    public final Object zzb() {
        Context context = (Context) zza.zzb();
        SettingManager settingManager = (SettingManager) zzb.zzb();
        // The third and fourth providers are cast, not invoked: they must be a zzatn and a zzdgy,
        // whose zzb() gives the dispatcher holder and a new zzdgw.
        zzatn factory = (zzatn) zzc;
        zzate mainDispatcherHolder = factory.zzb();
        zzdgy importanceProvider =
                (zzdgy) zzd;
        zzdgw importanceFilter = importanceProvider.zzb();
        return new zzdfm(
            context,
            settingManager,
            mainDispatcherHolder,
            importanceFilter
        );
    }
}
