package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

/**
 * zza and zzb are suspend-style; zzc and zzd return immediately.
 */
public interface zzbxx {
    Object zza(Continuation continuation);

    Object zzb(Continuation continuation);

    void zzc();

    void zzd(boolean enabled);
}
