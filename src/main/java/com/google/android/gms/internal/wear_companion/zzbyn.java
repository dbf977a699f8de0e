package com.google.android.gms.internal.wear_companion;

import functions.Function2Type;

/**
 * zzb and zzc read by index; zzd registers a Function2Type listener.
 */
public interface zzbyn {
    int zza();

    long zzb(int index);

    long zzc(int index);

    void zzd(Function2Type listener);
}
