package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the sender, data and flag for one launched send.
 */
internal class zzdfc(
  private val zzb: zzdff,
  private val zzc: zzdgv,
  private val zzd: Boolean,
) {
  // Sends the notification data item from the launched coroutine
  suspend operator fun invoke(scope: CoroutineScope) {
    zzdff.zzc(zzb, zzc, zzd)
  }
}
