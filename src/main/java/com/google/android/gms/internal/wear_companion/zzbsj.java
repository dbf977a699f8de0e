package com.google.android.gms.internal.wear_companion;

import java.util.List;

import xs.a_2;

public interface zzbsj {
    /**
     * Suspending call: the continuation is the last parameter and the result comes back as Object.
     */
    Object zza(String str, List list, a_2 continuation);

    String zzb();

    boolean zzc(String str, String other);
}
