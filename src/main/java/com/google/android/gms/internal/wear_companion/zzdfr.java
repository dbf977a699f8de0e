package com.google.android.gms.internal.wear_companion;

public final class zzdfr implements zzhkw {
    private final zzijt zza;

    public zzdfr(zzijt communicatorProvider) {
        this.zza = communicatorProvider;
    }

    @Override
    public final Object zzb() {
        zzdew communicator = new zzdew();
        return new zzdfp(communicator);
    }
}
