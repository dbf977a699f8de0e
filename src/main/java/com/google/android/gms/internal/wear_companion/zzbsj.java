/*
 * Interface of three methods, where zza is suspend-style and returns its result through the given
 * Kotlin Continuation.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface zzbsj {
    Object zza(String str, List list, Continuation continuation);

    String zzb();

    boolean zzc(String str, String other);
}
