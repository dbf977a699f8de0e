package com.google.android.gms.internal.wear_companion

/** Time sync with the watches: one node, start-up (listener and first sync), or every connected node. */
interface TimeSyncManager {
  suspend fun zza(nodeId: String)

  fun zzb()

  fun zzc()
}
