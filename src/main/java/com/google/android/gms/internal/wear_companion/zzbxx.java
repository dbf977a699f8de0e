package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

/**
 * zza and zzb are suspend-style; zzc and zzd return immediately.
 */
public interface zzbxx {
    Object zza(Continuation2 continuation);

    Object zzb(Continuation2 continuation);

    void zzc();

    void zzd(boolean enabled);
}
