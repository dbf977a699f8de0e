package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

/**
 * Both methods are suspend-style and take only a continuation.
 */
public interface zzbyt {
    Object zzc(Continuation2 continuation);

    Object zzd(Continuation2 continuation);
}
