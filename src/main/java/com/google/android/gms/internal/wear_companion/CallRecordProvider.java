package com.google.android.gms.internal.wear_companion;

public final class CallRecordProvider implements zzhkw {
    public static CallRecordProvider getInstance() {
        return CallInfoProviderHolder.getProvider();
    }

    @Override
    public final Object zzb() {
        return DefaultHolder.instance.zzb();
    }
}
