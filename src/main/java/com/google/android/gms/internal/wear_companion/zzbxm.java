package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ConsentClient;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style API: each method takes a Continuation last and returns Object, which may be the
 * suspension marker instead of a result.
 */
public interface zzbxm {
    Object zza(ConsentClient.OnConsentChangedListener listener, Continuation continuation);

    Object zzb(Continuation continuation);

    Object zzc(String id, Continuation continuation);

    Object zzd(String id, Continuation continuation);

    Object zze(String id, String value, boolean enabled, Continuation continuation);

    Object zzf(String id, int code, boolean enabled, Continuation continuation);

    Object zzg(int code, boolean enabled, String id, Continuation continuation);

    Object zzh(ConsentClient.OnConsentChangedListener listener, Continuation continuation);
}
