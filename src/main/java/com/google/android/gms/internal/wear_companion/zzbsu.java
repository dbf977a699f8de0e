package com.google.android.gms.internal.wear_companion;

import xs.a_2;

public interface zzbsu {
    /**
     * Suspending call: the continuation is its only parameter.
     */
    Object zza(a_2 continuation);
}
