package com.google.android.gms.internal.wear_companion;

public final class DeviceStateProvider implements zzhkw {
    private final zzijt provider;

    public DeviceStateProvider(zzijt preferencesProvider) {
        this.provider = preferencesProvider;
    }

    @Override
    public final EsimNicknameStore zzb() {
        CompanionPreferences preferences = (CompanionPreferences) provider.zzb();
        return new EsimNicknameStore(preferences);
    }
}
