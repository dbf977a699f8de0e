package com.google.android.gms.internal.wear_companion;

/**
 * zzb() is declared to return zzdek, so zzdeh can call it without casting the result.
 */
public final class zzdem implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;
    private final zzijt zze;
    private final zzijt zzf;
    private final zzijt zzg;
    private final zzijt zzh;

    public zzdem(
        zzijt debugLoggerProvider,
        zzijt communicatorProvider,
        zzijt dataClientWriterProvider,
        zzijt localNodeIdProvider,
        zzijt actionCacheProvider,
        zzijt dataClientReaderProvider,
        zzijt filterModelProvider,
        zzijt duplicateTrackerProvider
    ) {
        this.zza = debugLoggerProvider;
        this.zzb = communicatorProvider;
        this.zzc = dataClientWriterProvider;
        this.zzd = localNodeIdProvider;
        this.zze = actionCacheProvider;
        this.zzf = dataClientReaderProvider;
        this.zzg = filterModelProvider;
        this.zzh = duplicateTrackerProvider;
    }

    @Override
    public final zzdek zzb() {
        zzanz debugLogger = (zzanz) zza.zzb();
        zzdew communicator = new zzdew();
        zzaqb dataClientWriter = (zzaqb) zzc.zzb();
        zzasr localNodeIdProvider = (zzasr) zzd.zzb();
        zzdbr actionCache = (zzdbr) zze.zzb();
        zzapv dataClientReader = (zzapv) zzf.zzb();
        // The seventh provider must be a zzdep instance; it is cast and called directly, so every
        // zzdek gets a newly built zzden.
        zzdep filterModelProvider = (zzdep) zzg;
        zzden filterModel = filterModelProvider.zzb();
        zzdbv duplicateTracker = (zzdbv) zzh.zzb();
        // The arguments must follow the zzdek constructor order, with the node-id provider between
        // the writer and the reader.
        return new zzdek(
            debugLogger,
            communicator,
            dataClientWriter,
            localNodeIdProvider,
            actionCache,
            dataClientReader,
            filterModel,
            duplicateTracker
        );
    }
}
