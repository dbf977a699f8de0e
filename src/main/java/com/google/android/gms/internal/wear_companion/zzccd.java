package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.di.PackageManagerProvider;

public final class zzccd implements zzhkw {
    private final zzijt zza;

    private final zzijt zzb;

    private final zzijt zzc;

    private final zzijt zzd;

    public zzccd(zzijt packageManagerProvider,
        zzijt telephonyProvider,
        zzijt simProvider,
        zzijt contextProvider) {
        this.zza = packageManagerProvider;
        this.zzb = telephonyProvider;
        this.zzc = simProvider;
        this.zzd = contextProvider;
    }

    /**
     * Builds a new zzccc on each call. zza, zzb and zzc are cast to concrete provider classes and
     * must be those types; only zzd goes through zzijt, yielding the Context.
     */
    @Override
    public final Object zzb() {
        PackageManager packageManager = ((PackageManagerProvider) zza).getPackageManager();
        TelephonyManager telephonyManager = ((zzbsz) zzb).zzb();
        zzdsr permissionApiImpl = ((zzdss) zzc).zzb();
        Context context = (Context) zzd.zzb();
        return new zzccc(packageManager, telephonyManager, permissionApiImpl, context);
    }
}
