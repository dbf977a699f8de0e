package com.google.android.gms.internal.wear_companion;

import functions.Function2Type;

/**
 * Indexed access through zzb, plus a listener hook in zzc.
 */
public interface zzbys {
    int zza();

    Object zzb(int index);

    void zzc(Function2Type listener);
}
