/*
 * Stateless factory whose get() returns a new zzdew each call; zza() returns the shared instance.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdey implements dagger.internal.Factory {
    public static zzdey zza() {
        return zzdex.zza();
    }

    @Override
    public final Object get() {
        return new zzdew();
    }
}
