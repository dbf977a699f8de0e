/*
 * Two suspend-style methods, each taking one String and a Kotlin Continuation.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface zzbuv {
    Object zza(String str, Continuation continuation);

    Object zzb(String str, Continuation continuation);
}
