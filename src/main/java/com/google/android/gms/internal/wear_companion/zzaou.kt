package com.google.android.gms.internal.wear_companion

/** Adds and removes this phone's capabilities and finds the nodes that offer one. */
interface zzaou {
    /** Adds a local capability. */
    suspend fun zza(capability: String): Result<zzaot>

    /** Ids of the nodes that offer a capability; only reachable ones unless asked otherwise. */
    suspend fun zzb(capability: String, includeUnreachable: Boolean): Set<String>

    /** Removes a local capability. */
    suspend fun zzc(capability: String): Result<zzaot>

    fun zzd(capability: String, listener: zzaoq)

    fun zze(listener: zzaoq)
}
