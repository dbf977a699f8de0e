package com.google.android.gms.internal.wear_companion;

import xs.a_2;

public interface zzbuv {
    /**
     * Both methods suspend: each takes a string, with the continuation as the last parameter.
     */
    Object zza(String str, a_2 continuation);

    Object zzb(String str, a_2 continuation);
}
