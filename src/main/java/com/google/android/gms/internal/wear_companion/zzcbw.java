/*
 * Interface with one no-argument method, zza, that returns nothing.
 */
package com.google.android.gms.internal.wear_companion;

public interface zzcbw {
    void zza();
}
