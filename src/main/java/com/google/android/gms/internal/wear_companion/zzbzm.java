package com.google.android.gms.internal.wear_companion;

public final class zzbzm implements zzhkw {
    private final zzijt zza;

    public zzbzm(zzijt senderProvider) {
        this.zza = senderProvider;
    }

    /**
     * Builds a new zzbzl around the provided zzarw on every call.
     */
    @Override
    public final zzbzl zzb() {
        zzarw messageSender = (zzarw) this.zza.zzb();
        return new zzbzl(messageSender);
    }
}
