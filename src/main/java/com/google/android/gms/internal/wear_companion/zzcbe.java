/*
 * Suspend-style interface in which zza takes no arguments and zzb takes an id and a zzaeb.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface zzcbe {
    Object zza(Continuation continuation);

    Object zzb(String id, zzaeb request, Continuation continuation);
}
