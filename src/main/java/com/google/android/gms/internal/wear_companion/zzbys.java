/*
 * Interface whose zzb reads an Object by int index and whose zzc registers a Function2 listener
 * that receives a zzbys.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.jvm.functions.Function2;

public interface zzbys {
    int zza();

    Object zzb(int index);

    void zzc(Function2<zzbys, kotlin.coroutines.Continuation<kotlin.Unit>, Object> listener);
}
