/*
 * Assembles a zzden for injection from six collaborators. Five are the get() results of their
 * providers, cast to the expected types. The session component comes from treating the fifth
 * provider as a SessionComponentFactory and calling get() on it. Each call builds a new zzden;
 * zzdem calls this factory's get() directly, so every zzdek it creates holds a separate zzden.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdep implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;
    private final javax.inject.Provider zze;
    private final javax.inject.Provider zzf;

    public zzdep(
        javax.inject.Provider mutedAppsModelProvider,
        javax.inject.Provider silentFilterModelProvider,
        javax.inject.Provider bridgeModeModelProvider,
        javax.inject.Provider suspendedSourceProvider,
        javax.inject.Provider sessionComponentProvider,
        javax.inject.Provider duplicateTrackerProvider
    ) {
        this.zza = mutedAppsModelProvider;
        this.zzb = silentFilterModelProvider;
        this.zzc = bridgeModeModelProvider;
        this.zzd = suspendedSourceProvider;
        this.zze = sessionComponentProvider;
        this.zzf = duplicateTrackerProvider;
    }

    @Override
    public final zzden get() {
        // The constructor stores providers by position and each cast here assumes that position,
        // so swapping two providers shows up only as a ClassCastException at this point.
        zzcyc mutedAppsModel = (zzcyc) zza.get();
        zzczm silentFilterModel =
            (zzczm) zzb.get();
        zzczo bridgeModeModel = (zzczo) zzc.get();
        zzczn suspendedSource =
            (zzczn) zzd.get();
        // The fifth provider must be a SessionComponentFactory; it is cast and called, so any other javax.inject.Provider throws
        // ClassCastException.
        SessionComponentFactory sessionComponentProvider =
            (SessionComponentFactory) zze;
        SessionComponent sessionComponent = sessionComponentProvider.get();
        zzdbv duplicateTracker =
            (zzdbv) zzf.get();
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
