package com.google.android.gms.internal.wear_companion;

import java.util.Map;

public final class zzcca implements zzhkw {
    private final zzijt zza;

    private final zzijt zzb;

    private final zzijt zzc;

    public zzcca(zzijt mapProvider, zzijt settingsProvider, zzijt clockProvider) {
        this.zza = mapProvider;
        this.zzb = settingsProvider;
        this.zzc = clockProvider;
    }

    /**
     * zza must be a zzhla and zzc a zzatl, or a ClassCastException follows. zzb is read through
     * zzijt directly.
     */
    @Override
    public final Object zzb() {
        Map map = ((zzhla) zza).zzb();
        zzaqb dataClientWriter = (zzaqb) zzb.zzb();
        zzatd ioDispatcherHolder = ((zzatl) zzc).zzb();
        return new zzcbz(map, dataClientWriter, ioDispatcherHolder);
    }
}
