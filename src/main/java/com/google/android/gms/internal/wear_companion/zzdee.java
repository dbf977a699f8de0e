/*
 * Assembles a NotificationActionHandlerImpl for dependency injection: get() resolves its
 * collaborators from the stored providers and hands them over in one constructor call. The
 * communicator is built in place as a new zzdew. The dispatcher holder comes from casting the
 * sixth provider to MainScopeFactory and calling get() on it. The remaining six values are the
 * get() results of their providers, cast to the expected types.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

/**
 * Each zzb() call builds a new NotificationActionHandlerImpl, and the arguments must follow its constructor order:
 * communicator, cache, receiver, sender, context, dispatcher holder, settings, logger.
 */
public final class zzdee implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;
    private final javax.inject.Provider zze;
    private final javax.inject.Provider zzf;
    private final javax.inject.Provider zzg;
    private final javax.inject.Provider zzh;

    public zzdee(
        javax.inject.Provider communicatorProvider,
        javax.inject.Provider actionCacheProvider,
        javax.inject.Provider messageClientReceiverProvider,
        javax.inject.Provider messageSenderProvider,
        javax.inject.Provider contextProvider,
        javax.inject.Provider mainScopeFactory,
        javax.inject.Provider settingManagerProvider,
        javax.inject.Provider debugLoggerProvider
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
    public final Object get() {
        zzdew communicator = new zzdew();
        // Each provider result is cast to its expected type, so a provider bound to the wrong type
        // fails here with ClassCastException before any handler is built.
        NotificationActionCache actionCache = (NotificationActionCache) zzb.get();
        MessageListenerRegistry receiver = (MessageListenerRegistry) zzc.get();
        MessageSender sender = (MessageSender) zzd.get();
        Context context = (Context) zze.get();
        // The sixth provider must be a MainScopeFactory instance; it is cast directly and its zzb() supplies
        // the MainDispatcherHolder.
        MainScopeFactory factory = (MainScopeFactory) zzf;
        MainDispatcherHolder mainDispatcherHolder = factory.get();
        SettingManager settingManager = (SettingManager) zzg.get();
        NotificationDebugLogger debugLogger = (NotificationDebugLogger) zzh.get();
        // A new handler is built on every get() call; this factory keeps no instance between
        // calls.
        return new NotificationActionHandlerImpl(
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
