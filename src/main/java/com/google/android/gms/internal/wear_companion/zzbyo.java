/*
 * Interface with two int getters, an InputStream lookup by long id, a boxed Long, and four
 * Object-returning methods keyed by longs.
 */
package com.google.android.gms.internal.wear_companion;

import java.io.InputStream;

public interface zzbyo {
    int zza();

    int zzb();

    InputStream zzc(long id);

    Long zzd();

    Object zze(long id);

    Object zzf(long value);

    Object zzg(zzbya type, long id);

    Object zzh(long id);
}
