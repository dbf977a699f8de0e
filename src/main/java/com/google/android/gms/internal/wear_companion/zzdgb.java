/*
 * Factory whose get() returns a new zzaoa on each call; zza() returns the shared instance.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdgb implements dagger.internal.Factory {
    public static zzdgb zza() {
        return zzdga.zza();
    }

    @Override
    public final Object get() {
        return new zzaoa();
    }
}
