/*
 * Dagger factory that builds a zzbxj from nine collaborators and fetches each again on every
 * get(). The order of the constructor arguments fixes which provider lands in which field, and
 * get() depends on that order. zzc, zze, zzf, zzh and zzi are cast to concrete factory classes
 * (zzbwm, zzecn, zzdqs, SessionComponentFactory, ClientSetupProvider). zzb, zzd and zzg go through
 * Provider.get, and their results are cast.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

import app.di.ClientSetupProvider;

import setup.ClientSetup;

import viewmodel.ViewModelOwner;
import viewmodel.ViewModelProvider;

public final class zzbxl implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    private final javax.inject.Provider zzb;

    private final javax.inject.Provider zzc;

    private final javax.inject.Provider zzd;

    private final javax.inject.Provider zze;

    private final javax.inject.Provider zzf;

    private final javax.inject.Provider zzg;

    private final javax.inject.Provider zzh;

    private final javax.inject.Provider zzi;

    public zzbxl(javax.inject.Provider ownerProvider,
        javax.inject.Provider activityRegistrarProvider,
        javax.inject.Provider consentSessionProvider,
        javax.inject.Provider watchApiProvider,
        javax.inject.Provider locationConsentCheckerProvider,
        javax.inject.Provider cloudSyncManagerProvider,
        javax.inject.Provider dataClientReaderProvider,
        javax.inject.Provider sessionComponentProvider,
        javax.inject.Provider clientSetupProvider) {
        this.zza = ownerProvider;
        this.zzb = activityRegistrarProvider;
        this.zzc = consentSessionProvider;
        this.zzd = watchApiProvider;
        this.zze = locationConsentCheckerProvider;
        this.zzf = cloudSyncManagerProvider;
        this.zzg = dataClientReaderProvider;
        this.zzh = sessionComponentProvider;
        this.zzi = clientSetupProvider;
    }

    @Override
    public final Object get() {
        // The view-model owner comes from the static ViewModelProvider.getOwner(). A null owner
        // makes checkNotNullFromProvides throw before any provider is read.
        ViewModelOwner viewModelOwner = ViewModelProvider.getOwner();
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModelOwner);
        InvisibleActivityProvider activityRegistrar = (InvisibleActivityProvider) zzb.get();
        // Calling zzbwm.get() means the consent manager is a new zzbwl assembled from that
        // factory's own four providers.
        zzbwl consentManager = ((zzbwm) zzc).get();
        WatchApi watchApi = (WatchApi) zzd.get();
        LocationConsentChecker proxyAvailabilityCheck = ((zzecn) zze).get();
        zzdqr cloudSyncManager = ((zzdqs) zzf).get();
        DataClientReader dataClientReader = (DataClientReader) zzg.get();
        SessionComponent sessionComponent = ((SessionComponentFactory) zzh).get();
        ClientSetup clientSetup = ((ClientSetupProvider) zzi).get();
        // Nothing is cached, so every call returns a distinct zzbxj.
        return new zzbxj(viewModelOwner, activityRegistrar, consentManager, watchApi, proxyAvailabilityCheck, cloudSyncManager, dataClientReader, sessionComponent, clientSetup);
    }
}
