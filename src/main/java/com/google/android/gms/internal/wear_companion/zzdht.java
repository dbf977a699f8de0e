package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

/**
 * The constructor order here is settings, scope, context, which differs from the context-first
 * order of zzdeb.
 */
public final class zzdht implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;

    public zzdht(
        zzijt settingManagerProvider,
        zzijt mainScopeFactory,
        zzijt contextProvider
    ) {
        this.zza = settingManagerProvider;
        this.zzb = mainScopeFactory;
        this.zzc = contextProvider;
    }

    @Override
    public final Object zzb() {
        SettingManager settingManager = (SettingManager) zza.zzb();
        // The second provider must itself be a zzatn; it is cast, not invoked, and its zzb() gives
        // the zzate.
        zzatn mainScopeFactoryImpl = (zzatn) zzb;
        zzate dispatcher = mainScopeFactoryImpl.zzb();
        Context context = (Context) zzc.zzb();
        return new zzdhr(settingManager, dispatcher, context);
    }
}
