/*
 * Interface whose single method returns zzbzz, a distinct ValueSink subtype.
 */
package com.google.android.gms.internal.wear_companion;

public interface zzbzy {
    zzbzz zza();
}
