package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

/**
 * A single suspend-style call keyed by a String id.
 */
public interface zzbzh {
    Object zza(String id, Continuation2 continuation);
}
