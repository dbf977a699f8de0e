package com.google.android.gms.internal.wear_companion;

public final class zzccl implements zzhkw {
    private final zzijt zza;

    private final zzijt zzb;

    private final zzijt zzc;

    public zzccl(zzijt stateProvider, zzijt controllerProvider, zzijt watchManagerProvider) {
        this.zza = stateProvider;
        this.zzb = controllerProvider;
        this.zzc = watchManagerProvider;
    }

    /**
     * zza must be a zzatn, while zzb and zzc go through zzijt. Every call returns a new zzcck.
     */
    @Override
    public final Object zzb() {
        zzate mainDispatcherHolder = ((zzatn) zza).zzb();
        zzejv setupChannelController = (zzejv) zzb.zzb();
        zzfsi watchManager = (zzfsi) zzc.zzb();
        return new zzcck(mainDispatcherHolder, setupChannelController, watchManager);
    }
}
