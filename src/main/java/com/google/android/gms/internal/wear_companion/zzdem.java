/*
 * Builds a new zzdek on every get() call from eight collaborators. Six are the get() results of
 * their providers, cast to the expected types, and the communicator is created in place as a new
 * zzdew. The filter model comes from casting the seventh provider to zzdep and calling its get(),
 * which, as zzdep shows, constructs a fresh zzden from six further providers, so each zzdek
 * receives its own filter model.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdem implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;
    private final javax.inject.Provider zze;
    private final javax.inject.Provider zzf;
    private final javax.inject.Provider zzg;
    private final javax.inject.Provider zzh;

    public zzdem(
        javax.inject.Provider debugLoggerProvider,
        javax.inject.Provider communicatorProvider,
        javax.inject.Provider dataClientWriterProvider,
        javax.inject.Provider localNodeIdProvider,
        javax.inject.Provider actionCacheProvider,
        javax.inject.Provider dataClientReaderProvider,
        javax.inject.Provider filterModelProvider,
        javax.inject.Provider duplicateTrackerProvider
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
    public final zzdek get() {
        NotificationDebugLogger debugLogger = (NotificationDebugLogger) zza.get();
        zzdew communicator = new zzdew();
        DataClientWriter dataClientWriter = (DataClientWriter) zzc.get();
        // Although it is stored under the name localNodeIdProvider, this is the zzasr object
        // returned by the fourth provider, not a provider.
        zzasr localNodeIdProvider = (zzasr) zzd.get();
        NotificationActionCache actionCache = (NotificationActionCache) zze.get();
        DataClientReader dataClientReader = (DataClientReader) zzf.get();
        zzdep filterModelProvider = (zzdep) zzg;
        zzden filterModel = filterModelProvider.get();
        zzdbv duplicateTracker = (zzdbv) zzh.get();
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
