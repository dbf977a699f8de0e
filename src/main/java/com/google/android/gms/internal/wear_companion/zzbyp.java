/*
 * Interface whose methods act on String keys, byte arrays, and zzhh, zzhn and zzbxy values. zzm
 * and zzn build Strings from flags, longs and strings.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.ArraySet;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspend-style; zzm and zzn are synchronous and return a
 * String directly.
 */
public interface zzbyp {
    Object zzb(Continuation<? super Unit> continuation);

    Object zzc(Continuation<? super Unit> continuation);

    Object zzd(String key, Continuation<? super Unit> continuation);

    Object zze(String key, Continuation<? super Unit> continuation);

    /**
     * Delivers the byte array for the key through the continuation.
     */
    Object zzf(String key, Continuation<? super byte[]> continuation);

    /**
     * Delivers an ArraySet of Long values for the given flag and long.
     */
    Object zzg(boolean enabled, long value, Continuation<? super ArraySet<Long>> continuation);

    Object zzh(Continuation<? super zzhn> continuation);

    /**
     * Delivers a Contact produced from the given bytes.
     */
    Object zzi(byte[] bytes, Continuation<? super Contact> continuation);

    Object zzj(zzhh record, Continuation<? super Unit> continuation);

    Object zzk(zzhn entry, Continuation<? super Unit> continuation);

    /**
     * Takes a whole list of zzbxy items in one call.
     */
    Object zzl(List<zzbxy> items, Continuation<? super Unit> continuation);

    String zzm(boolean enabled, long start, long end, String first, String second);

    String zzn(boolean enabled, long value);
}
