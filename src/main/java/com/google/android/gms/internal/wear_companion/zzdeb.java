/*
 * Builds a new zzddz on every get() call from a Context, a SettingManager and a
 * MainDispatcherHolder. The first two come from their providers' get() results, while the third
 * provider is treated as the dispatcher factory itself.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

public final class zzdeb implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;

    public zzdeb(
        javax.inject.Provider contextProvider,
        javax.inject.Provider settingManagerProvider,
        javax.inject.Provider mainScopeFactory
    ) {
        this.zza = contextProvider;
        this.zzb = settingManagerProvider;
        this.zzc = mainScopeFactory;
    }

    @Override
    public final Object get() {
        Context context = (Context) zza.get();
        SettingManager settingManager = (SettingManager) zzb.get();
        // The third provider must itself be a MainScopeFactory; it is cast, not invoked, so any other javax.inject.Provider
        // throws ClassCastException.
        MainScopeFactory factory = (MainScopeFactory) zzc;
        // The holder comes from get() on the factory and goes to zzddz in third position, after
        // the context and the settings.
        MainDispatcherHolder mainDispatcherHolder = factory.get();
        return new zzddz(context, settingManager, mainDispatcherHolder);
    }
}
