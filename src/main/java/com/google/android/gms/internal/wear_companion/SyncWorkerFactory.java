package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

public final class SyncWorkerFactory implements zzhkw {
    private final zzijt clockSource;
    private final zzijt contextSource;
    private final zzijt settingsSource;
    private final zzijt syncEngineSource;

    public SyncWorkerFactory(zzijt contextSource, zzijt syncEngineSource, zzijt settingsSource, zzijt clockSource) {
        this.contextSource = contextSource;
        this.syncEngineSource = syncEngineSource;
        this.settingsSource = settingsSource;
        this.clockSource = clockSource;
    }

    @Override
    public final Object zzb() {
        Context context = (Context) this.contextSource.zzb();
        zzbfc syncEngine = ((SyncEngineFactory) this.syncEngineSource).zzb();
        zzatd settings = ((zzatl) this.settingsSource).zzb();
        SettingManager settingManager = (SettingManager) this.clockSource.zzb();
        return new zzbfn(context, syncEngine, settings, settingManager);
    }
}
