package com.google.android.gms.internal.wear_companion;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspend-style; zzm and zzn are synchronous and return a
 * String directly.
 */
public interface zzbyp {
    Object zzb(Continuation continuation);

    Object zzc(Continuation continuation);

    Object zzd(String key, Continuation continuation);

    Object zze(String key, Continuation continuation);

    Object zzf(String key, Continuation continuation);

    Object zzg(boolean enabled, long value, Continuation continuation);

    Object zzh(Continuation continuation);

    Object zzi(byte[] bytes, Continuation continuation);

    Object zzj(zzhh record, Continuation continuation);

    Object zzk(zzhn entry, Continuation continuation);

    Object zzl(List items, Continuation continuation);

    /**
     * The start and end longs and the two strings share types, so swapping them compiles silently.
     */
    String zzm(boolean enabled, long start, long end, String first, String second);

    String zzn(boolean enabled, long value);
}
