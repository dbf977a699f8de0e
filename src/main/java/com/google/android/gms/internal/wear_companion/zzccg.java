/*
 * Dagger factory that builds a new zzccf on every get() from a package manager, a TelephonyManager
 * and a zzdsr.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.di.PackageManagerProvider;

public final class zzccg implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    private final javax.inject.Provider zzb;

    private final javax.inject.Provider zzc;

    public zzccg(javax.inject.Provider packageManagerProvider,
        javax.inject.Provider telephonyProvider,
        javax.inject.Provider simProvider) {
        this.zza = packageManagerProvider;
        this.zzb = telephonyProvider;
        this.zzc = simProvider;
    }

    @Override
    public final Object get() {
        // All three providers are cast to concrete classes (PackageManagerProvider, zzbsz, zzdss)
        // instead of being read through Provider.get. The constructor must therefore receive those
        // types in that order, or get() throws ClassCastException.
        PackageManager packageManager = ((PackageManagerProvider) zza).getPackageManager();
        TelephonyManager telephonyManager = ((zzbsz) zzb).get();
        zzdsr permissionApiImpl = ((zzdss) zzc).get();
        return new zzccf(packageManager, telephonyManager, permissionApiImpl);
    }
}
