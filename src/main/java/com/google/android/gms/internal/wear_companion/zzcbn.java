/*
 * Interface whose single method returns zzcbo, a distinct ValueSink subtype.
 */
package com.google.android.gms.internal.wear_companion;

public interface zzcbn {
    zzcbo zza();
}
