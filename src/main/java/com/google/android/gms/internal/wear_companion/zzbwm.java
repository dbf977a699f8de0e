package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import com.google.android.gms.wearable.ConsentClient;

import app.di.PackageManagerProvider;

public final class zzbwm implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;

    public zzbwm(zzijt consentClientProvider, zzijt settingsProvider, zzijt packageManagerProvider, zzijt availabilityCheckProvider) {
        this.zza = consentClientProvider;
        this.zzb = settingsProvider;
        this.zzc = packageManagerProvider;
        this.zzd = availabilityCheckProvider;
    }

    /**
     * Returns a new zzbwl on every call. Each field is cast to a concrete provider class, so
     * wiring any other zzijt implementation throws ClassCastException.
     */
    @Override
    public final zzbwl zzb() {
        ConsentClient client = ((zzbsf) zza).zzb();
        zzcpn component = ((zzcpp) zzb).zzb();
        PackageManager packageManager = ((PackageManagerProvider) zzc).getPackageManager();
        zzeci proxyAvailabilityCheck = ((zzecn) zzd).zzb();
        return new zzbwl(client, component, packageManager, proxyAvailabilityCheck);
    }
}
