package com.google.android.gms.internal.wear_companion;

import app.settings.SettingManager;

public final class TimeSourceFactory implements zzhkw {
    private final zzijt repo;

    public TimeSourceFactory(zzijt repo) {
        this.repo = repo;
    }

    @Override
    public final zzbem zzb() {
        SettingManager settingManager = (SettingManager) this.repo.zzb();
        return new zzbem(settingManager);
    }
}
