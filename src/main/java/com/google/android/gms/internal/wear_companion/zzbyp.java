package com.google.android.gms.internal.wear_companion;

import java.util.List;

import coroutines.Continuation2;

/**
 * Methods taking a Continuation2 are suspend-style; zzm and zzn are synchronous and return a
 * String directly.
 */
public interface zzbyp {
    Object zzb(Continuation2 continuation);

    Object zzc(Continuation2 continuation);

    Object zzd(String key, Continuation2 continuation);

    Object zze(String key, Continuation2 continuation);

    Object zzf(String key, Continuation2 continuation);

    Object zzg(boolean enabled, long value, Continuation2 continuation);

    Object zzh(Continuation2 continuation);

    Object zzi(byte[] bytes, Continuation2 continuation);

    Object zzj(zzhh record, Continuation2 continuation);

    Object zzk(zzhn entry, Continuation2 continuation);

    Object zzl(List items, Continuation2 continuation);

    /**
     * The start and end longs and the two strings share types, so swapping them compiles silently.
     */
    String zzm(boolean enabled, long start, long end, String first, String second);

    String zzn(boolean enabled, long value);
}
