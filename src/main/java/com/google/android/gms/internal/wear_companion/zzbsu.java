/*
 * A single suspend-style method that takes only a Kotlin Continuation.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface zzbsu {
    Object zza(Continuation continuation);
}
