package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

/**
 * zzb takes an id and a zzaeb request; both methods are suspend-style.
 */
public interface zzcbe {
    Object zza(Continuation2 continuation);

    Object zzb(String id, zzaeb request, Continuation2 continuation);
}
