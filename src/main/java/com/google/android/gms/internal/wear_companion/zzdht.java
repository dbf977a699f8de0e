/*
 * Creates a new zzdhr on every get() from a SettingManager, a MainDispatcherHolder and a Context.
 * zzdhj reads the keyguard state through a zzdhr.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

public final class zzdht implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;

    public zzdht(
        javax.inject.Provider settingManagerProvider,
        javax.inject.Provider mainScopeFactory,
        javax.inject.Provider contextProvider
    ) {
        this.zza = settingManagerProvider;
        this.zzb = mainScopeFactory;
        this.zzc = contextProvider;
    }

    @Override
    public final Object get() {
        SettingManager settingManager = (SettingManager) zza.get();
        // The second provider must itself be a MainScopeFactory; it is cast, not invoked, and its zzb() gives
        // the MainDispatcherHolder.
        MainScopeFactory mainScopeFactoryImpl = (MainScopeFactory) zzb;
        // The holder comes from get() on the cast factory and goes into the middle position of
        // zzdhr's constructor, between the settings and the context.
        MainDispatcherHolder dispatcher = mainScopeFactoryImpl.get();
        Context context = (Context) zzc.get();
        return new zzdhr(settingManager, dispatcher, context);
    }
}
