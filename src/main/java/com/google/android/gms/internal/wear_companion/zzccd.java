package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.di.PackageManagerProvider;

public final class zzccd implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    private final javax.inject.Provider zzb;

    private final javax.inject.Provider zzc;

    private final javax.inject.Provider zzd;

    public zzccd(javax.inject.Provider packageManagerProvider,
        javax.inject.Provider telephonyProvider,
        javax.inject.Provider simProvider,
        javax.inject.Provider contextProvider) {
        this.zza = packageManagerProvider;
        this.zzb = telephonyProvider;
        this.zzc = simProvider;
        this.zzd = contextProvider;
    }

    /**
     * Builds a new zzccc on each call. zza, zzb and zzc are cast to concrete provider classes and
     * must be those types; only zzd goes through javax.inject.Provider, yielding the Context.
     */
    @Override
    public final Object get() {
        PackageManager packageManager = ((PackageManagerProvider) zza).getPackageManager();
        TelephonyManager telephonyManager = ((zzbsz) zzb).get();
        zzdsr permissionApiImpl = ((zzdss) zzc).get();
        Context context = (Context) zzd.get();
        return new zzccc(packageManager, telephonyManager, permissionApiImpl, context);
    }
}
