package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.common.util.concurrent.ListeningExecutorService

internal class zzdgc(
    private val zza: zzijt,
    private val zzb: zzijt,
    private val zzc: zzijt,
    private val zzd: zzijt,
) : zzhkw {
    /**
     * Each call returns a new zzanz; zza, zzc and zzd are still queried, so their cast failures
     * surface here.
     */
    override fun zzb(): Any {
        val context = zza.zzb() as Context

        val genericCrossStackLogger = zzaoa()

        val listeningExecutorService = zzc.zzb() as ListeningExecutorService

        val featureFlags = (zzd as zzcpp).zzb()

        return zzanz()
    }
}
