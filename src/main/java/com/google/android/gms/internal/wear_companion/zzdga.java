/*
 * Holds the one shared zzdgb instance, created when the class loads.
 */
package com.google.android.gms.internal.wear_companion;

final class zzdga {
    private static final zzdgb zza = new zzdgb();

    static zzdgb zza() {
        return zza;
    }
}
