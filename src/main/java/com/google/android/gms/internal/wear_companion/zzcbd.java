package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

/**
 * zze takes an id, a payload and a record, all before the continuation.
 */
public interface zzcbd {
    Object zzd(Continuation2 continuation);

    Object zze(String id, zzadn payload, zzadh record, Continuation2 continuation);
}
