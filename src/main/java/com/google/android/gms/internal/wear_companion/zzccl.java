/*
 * Dagger factory that combines a MainDispatcherHolder, a zzejv and a WatchManager into a zzcck.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzccl implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    private final javax.inject.Provider zzb;

    private final javax.inject.Provider zzc;

    /**
     * Argument order decides each provider's role in get(). The second and third providers must
     * yield zzejv and WatchManager values, or the casts in get() fail.
     */
    public zzccl(javax.inject.Provider stateProvider, javax.inject.Provider controllerProvider, javax.inject.Provider watchManagerProvider) {
        this.zza = stateProvider;
        this.zzb = controllerProvider;
        this.zzc = watchManagerProvider;
    }

    /**
     * zza must be a MainScopeFactory, while zzb and zzc go through javax.inject.Provider. Every call returns a new zzcck.
     */
    @Override
    public final Object get() {
        MainDispatcherHolder mainDispatcherHolder = ((MainScopeFactory) zza).get();
        zzejv setupChannelController = (zzejv) zzb.get();
        WatchManager watchManager = (WatchManager) zzc.get();
        return new zzcck(mainDispatcherHolder, setupChannelController, watchManager);
    }
}
