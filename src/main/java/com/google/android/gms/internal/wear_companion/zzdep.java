package com.google.android.gms.internal.wear_companion;

/**
 * zzb() is declared to return zzden, so zzdem can call it without casting the result.
 */
public final class zzdep implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;
    private final zzijt zze;
    private final zzijt zzf;

    public zzdep(
        zzijt mutedAppsModelProvider,
        zzijt silentFilterModelProvider,
        zzijt bridgeModeModelProvider,
        zzijt suspendedSourceProvider,
        zzijt sessionComponentProvider,
        zzijt duplicateTrackerProvider
    ) {
        this.zza = mutedAppsModelProvider;
        this.zzb = silentFilterModelProvider;
        this.zzc = bridgeModeModelProvider;
        this.zzd = suspendedSourceProvider;
        this.zze = sessionComponentProvider;
        this.zzf = duplicateTrackerProvider;
    }

    @Override
    public final zzden zzb() {
        zzcyc mutedAppsModel = (zzcyc) zza.zzb();
        zzczm silentFilterModel =
            (zzczm) zzb.zzb();
        zzczo bridgeModeModel = (zzczo) zzc.zzb();
        zzczn suspendedSource =
            (zzczn) zzd.zzb();
        // The fifth provider must be a zzcpp; it is cast and called, so any other zzijt throws
        // ClassCastException.
        zzcpp sessionComponentProvider =
            (zzcpp) zze;
        zzcpn sessionComponent = sessionComponentProvider.zzb();
        // zzden and zzdek each take a zzdbv from their own provider and share one only if both
        // providers return the same object.
        zzdbv duplicateTracker =
            (zzdbv) zzf.zzb();
        return new zzden(
            mutedAppsModel,
            silentFilterModel,
            bridgeModeModel,
            suspendedSource,
            sessionComponent,
            duplicateTracker
        );
    }
}
