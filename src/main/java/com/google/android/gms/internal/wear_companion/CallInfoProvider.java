package com.google.android.gms.internal.wear_companion;

public final class CallInfoProvider implements zzhkw {
    public static CallInfoProvider getInstance() {
        return NotificationProviderHolder.getProvider();
    }

    @Override
    public final Object zzb() {
        return DefaultHolder.instance.zza();
    }
}
