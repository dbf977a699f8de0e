/*
 * Fills a zzgkt builder and wraps what it builds in a zzgni event. Calling zzb before zza puts the
 * mapped status code into that event.
 */
package com.google.android.gms.internal.wear_companion

class zzcfw(cwEsimBuilder: zzgkt) {

    private val zza: zzgkt = cwEsimBuilder

    fun zza(): zzgni {
        val eventBuilder = zzgni.zza()
        eventBuilder.zzb(zza.build() as zzgld)
        return eventBuilder.build() as zzgni
    }

    fun zzb(completionStatus: u9.a_2) {
        val statusCode = zzcfv.zza.zza(completionStatus)
        zza.zzc(statusCode)
    }
}
