package com.google.android.gms.internal.wear_companion

/**
 * Both methods are suspend functions.
 */
interface zzbyt {
  suspend fun zzc(): Boolean

  suspend fun zzd(): Boolean
}
