package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

import app.di.ClientSetupProvider;

import setup.ClientSetup;

import viewmodel.ViewModelOwner;
import viewmodel.ViewModelProvider;

public final class zzbxl implements zzhkw {
    private final zzijt zza;

    private final zzijt zzb;

    private final zzijt zzc;

    private final zzijt zzd;

    private final zzijt zze;

    private final zzijt zzf;

    private final zzijt zzg;

    private final zzijt zzh;

    private final zzijt zzi;

    public zzbxl(zzijt ownerProvider,
        zzijt activityRegistrarProvider,
        zzijt consentSessionProvider,
        zzijt watchApiProvider,
        zzijt locationConsentCheckerProvider,
        zzijt cloudSyncManagerProvider,
        zzijt dataClientReaderProvider,
        zzijt sessionComponentProvider,
        zzijt clientSetupProvider) {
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

    /**
     * Every call resolves all dependencies again and returns a new zzbxj. The argument order must
     * match the zzbxj constructor.
     */
    @Override
    public final Object zzb() {
        // The owner is taken from ViewModelProvider on each call.
        ViewModelOwner viewModelOwner = ViewModelProvider.getOwner();
        zzhlb.zzb(viewModelOwner);
        // zzc, zze, zzf, zzh and zzi are cast to concrete factory classes, so they must hold
        // exactly those types or a ClassCastException follows.
        zzcqy activityRegistrar = (zzcqy) zzb.zzb();
        // zzbwm builds a fresh zzbwl, so each zzbxj gets its own.
        zzbwl consentManager = ((zzbwm) zzc).zzb();
        WatchApi watchApi = (WatchApi) zzd.zzb();
        zzeci proxyAvailabilityCheck = ((zzecn) zze).zzb();
        zzdqr cloudSyncManager = ((zzdqs) zzf).zzb();
        zzapv dataClientReader = (zzapv) zzg.zzb();
        zzcpn sessionComponent = ((zzcpp) zzh).zzb();
        ClientSetup clientSetup = ((ClientSetupProvider) zzi).zzb();
        return new zzbxj(viewModelOwner, activityRegistrar, consentManager, watchApi, proxyAvailabilityCheck, cloudSyncManager, dataClientReader, sessionComponent, clientSetup);
    }
}
