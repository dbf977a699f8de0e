package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

/**
 * A single suspend-style operation taking a zzhdn record.
 */
public interface zzbyq {
    Object zza(zzhdn record, Continuation2 continuation);
}
