package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ConsentClient;

import coroutines.Continuation2;

/**
 * Suspend-style API: each method takes a Continuation2 last and returns Object, which may be the
 * suspension marker instead of a result.
 */
public interface zzbxm {
    Object zza(ConsentClient.OnConsentChangedListener listener, Continuation2 continuation);

    Object zzb(Continuation2 continuation);

    Object zzc(String id, Continuation2 continuation);

    Object zzd(String id, Continuation2 continuation);

    Object zze(String id, String value, boolean enabled, Continuation2 continuation);

    Object zzf(String id, int code, boolean enabled, Continuation2 continuation);

    Object zzg(int code, boolean enabled, String id, Continuation2 continuation);

    Object zzh(ConsentClient.OnConsentChangedListener listener, Continuation2 continuation);
}
