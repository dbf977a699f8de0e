/*
 * Suspend-style interface with one method that takes a String id.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface zzbzh {
    Object zza(String id, Continuation continuation);
}
