/*
 * Holds the one shared zzdey instance, created at class load.
 */
package com.google.android.gms.internal.wear_companion;

final class zzdex {
    private static final zzdey zza = new zzdey();

    static zzdey zza() {
        return zza;
    }
}
