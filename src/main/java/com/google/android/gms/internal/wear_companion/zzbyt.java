package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

/**
 * Both methods are suspend-style and take only a continuation.
 */
public interface zzbyt {
    Object zzc(Continuation continuation);

    Object zzd(Continuation continuation);
}
