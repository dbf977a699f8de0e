package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

/**
 * A single suspend-style operation taking a zzhdn record.
 */
public interface zzbyq {
    Object zza(zzhdn record, Continuation continuation);
}
