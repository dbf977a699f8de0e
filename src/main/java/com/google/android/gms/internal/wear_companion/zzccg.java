package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.di.PackageManagerProvider;

public final class zzccg implements zzhkw {
    private final zzijt zza;

    private final zzijt zzb;

    private final zzijt zzc;

    public zzccg(zzijt packageManagerProvider,
        zzijt telephonyProvider,
        zzijt simProvider) {
        this.zza = packageManagerProvider;
        this.zzb = telephonyProvider;
        this.zzc = simProvider;
    }

    /**
     * Same wiring as zzccd without the Context. All three fields are cast to concrete provider
     * classes, and a new zzccf is built on each call.
     */
    @Override
    public final Object zzb() {
        PackageManager packageManager = ((PackageManagerProvider) zza).getPackageManager();
        TelephonyManager telephonyManager = ((zzbsz) zzb).zzb();
        zzdsr permissionApiImpl = ((zzdss) zzc).zzb();
        return new zzccf(packageManager, telephonyManager, permissionApiImpl);
    }
}
