package com.google.android.gms.internal.wear_companion;

import kotlin.jvm.functions.Function2;

/**
 * zzb and zzc read by index; zzd registers a Function2 listener.
 */
public interface zzbyn {
    int zza();

    long zzb(int index);

    long zzc(int index);

    void zzd(Function2<zzbyn, kotlin.coroutines.Continuation<kotlin.Unit>, Object> listener);
}
