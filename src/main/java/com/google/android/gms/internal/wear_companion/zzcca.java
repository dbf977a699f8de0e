package com.google.android.gms.internal.wear_companion;

import java.util.Map;

public final class zzcca implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    private final javax.inject.Provider zzb;

    private final javax.inject.Provider zzc;

    public zzcca(javax.inject.Provider mapProvider, javax.inject.Provider settingsProvider, javax.inject.Provider clockProvider) {
        this.zza = mapProvider;
        this.zzb = settingsProvider;
        this.zzc = clockProvider;
    }

    /**
     * zza must be a dagger.internal.MapFactory and zzc a IoScopeFactory, or a ClassCastException follows. zzb is read through
     * javax.inject.Provider directly.
     */
    @Override
    public final Object get() {
        Map map = ((dagger.internal.MapFactory) zza).get();
        DataClientWriter dataClientWriter = (DataClientWriter) zzb.get();
        IoDispatcherHolder ioDispatcherHolder = ((IoScopeFactory) zzc).get();
        return new zzcbz(map, dataClientWriter, ioDispatcherHolder);
    }
}
