package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

/**
 * Each zzb() call builds a new zzddz from the three providers.
 */
public final class zzdeb implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;

    public zzdeb(
        zzijt contextProvider,
        zzijt settingManagerProvider,
        zzijt mainScopeFactory
    ) {
        this.zza = contextProvider;
        this.zzb = settingManagerProvider;
        this.zzc = mainScopeFactory;
    }

    @Override
    public final Object zzb() {
        Context context = (Context) zza.zzb();
        SettingManager settingManager = (SettingManager) zzb.zzb();
        // The third provider must itself be a zzatn; it is cast, not invoked, so any other zzijt
        // throws ClassCastException.
        zzatn factory = (zzatn) zzc;
        zzate mainDispatcherHolder = factory.zzb();
        return new zzddz(context, settingManager, mainDispatcherHolder);
    }
}
