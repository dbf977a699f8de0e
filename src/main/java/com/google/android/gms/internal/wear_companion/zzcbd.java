/*
 * Suspend-style interface in which zzd takes no arguments and zze takes an id, a zzadn and a
 * zzadh.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface zzcbd {
    Object zzd(Continuation continuation);

    Object zze(String id, zzadn payload, zzadh record, Continuation continuation);
}
