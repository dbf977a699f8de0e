package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.common.util.concurrent.ListeningExecutorService

internal class zzdgc(
    private val zza: javax.inject.Provider<*>,
    private val zzb: javax.inject.Provider<*>,
    private val zzc: javax.inject.Provider<*>,
    private val zzd: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
    /**
     * Each call returns a new NotificationDebugLogger; zza, zzc and zzd are still queried, so their cast failures
     * surface here.
     */
    override fun get(): Any {
        val context = zza.get() as Context

        val genericCrossStackLogger = zzaoa()

        val listeningExecutorService = zzc.get() as ListeningExecutorService

        val featureFlags = (zzd as SessionComponentFactory).zzb()

        return NotificationDebugLogger()
    }
}
