package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

/**
 * Each zzb() call builds a new zzded, and the arguments must follow its constructor order:
 * communicator, cache, receiver, sender, context, dispatcher holder, settings, logger.
 */
public final class zzdee implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;
    private final zzijt zze;
    private final zzijt zzf;
    private final zzijt zzg;
    private final zzijt zzh;

    public zzdee(
        zzijt communicatorProvider,
        zzijt actionCacheProvider,
        zzijt messageClientReceiverProvider,
        zzijt messageSenderProvider,
        zzijt contextProvider,
        zzijt mainScopeFactory,
        zzijt settingManagerProvider,
        zzijt debugLoggerProvider
    ) {
        this.zza = communicatorProvider;
        this.zzb = actionCacheProvider;
        this.zzc = messageClientReceiverProvider;
        this.zzd = messageSenderProvider;
        this.zze = contextProvider;
        this.zzf = mainScopeFactory;
        this.zzg = settingManagerProvider;
        this.zzh = debugLoggerProvider;
    }

    @Override
    public final Object zzb() {
        zzdew communicator = new zzdew();
        zzdbr actionCache = (zzdbr) zzb.zzb();
        zzaru receiver = (zzaru) zzc.zzb();
        zzarw sender = (zzarw) zzd.zzb();
        Context context = (Context) zze.zzb();
        // The sixth provider must be a zzatn instance; it is cast directly and its zzb() supplies
        // the zzate.
        zzatn factory = (zzatn) zzf;
        zzate mainDispatcherHolder = factory.zzb();
        SettingManager settingManager = (SettingManager) zzg.zzb();
        zzanz debugLogger = (zzanz) zzh.zzb();
        return new zzded(
            communicator,
            actionCache,
            receiver,
            sender,
            context,
            mainDispatcherHolder,
            settingManager,
            debugLogger
        );
    }
}
