package com.google.android.gms.internal.wear_companion;

import java.util.Set;

public final class zzbsn implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;

    public zzbsn(zzijt setProvider, zzijt dataProvider) {
        this.zza = setProvider;
        this.zzb = dataProvider;
    }

    @Override
    public final zzbsl zzb() {
        // Both providers must be these concrete types, or the casts throw ClassCastException. A
        // new zzbsl is built on every call.
        Set set = ((zzhlf) zza).zzb();
        zzatd dispatcher = ((zzatl) zzb).zzb();
        return new zzbsl(set, dispatcher);
    }
}
