/*
 * Dagger factory that builds a zzbwl from a consent client, a session component, a package manager
 * and a location consent checker, fetching each from its own provider every time get() runs.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import com.google.android.gms.wearable.ConsentClient;

import app.di.PackageManagerProvider;

public final class zzbwm implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;

    /**
     * Argument position decides the cast that get() applies: first WearableConsentClientFactory,
     * then SessionComponentFactory, then PackageManagerProvider, then zzecn. Arguments must arrive
     * in exactly this order.
     */
    public zzbwm(javax.inject.Provider consentClientProvider, javax.inject.Provider settingsProvider, javax.inject.Provider packageManagerProvider, javax.inject.Provider availabilityCheckProvider) {
        this.zza = consentClientProvider;
        this.zzb = settingsProvider;
        this.zzc = packageManagerProvider;
        this.zzd = availabilityCheckProvider;
    }

    /**
     * Returns a new zzbwl on every call. Each field is cast to a concrete provider class, so
     * wiring any other javax.inject.Provider implementation throws ClassCastException.
     */
    @Override
    public final zzbwl get() {
        ConsentClient client = ((WearableConsentClientFactory) zza).get();
        SessionComponent component = ((SessionComponentFactory) zzb).get();
        PackageManager packageManager = ((PackageManagerProvider) zzc).getPackageManager();
        LocationConsentChecker proxyAvailabilityCheck = ((zzecn) zzd).get();
        return new zzbwl(client, component, packageManager, proxyAvailabilityCheck);
    }
}
