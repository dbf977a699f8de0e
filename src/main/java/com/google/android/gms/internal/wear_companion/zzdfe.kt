/*
 * Rebuilds a notification from a stored DataItem and writes the zzdgv to send into a shared
 * ObjectRef. The rebuilt notification is placed in a copy of zzc and compared through zzc.zzh.
 * Depending on that result the ref receives either zzc itself or a copy carrying a notification
 * built from zzc.zzb().zzc() with zzd() applied, which the log text calls sending silently.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import kotlin.jvm.internal.Ref

internal class zzdfe(
  private val zzb: zzdff,
  private val zzc: zzdgv,
  private val zzd: Ref.ObjectRef<zzdgv>,
  private val zze: String,
) {
  /**
   * A missing data item leaves the ref untouched.
   */
  suspend operator fun invoke(dataItem: DataItem?) {
    if (dataItem == null) return

    // Rebuild the notification from the stored data item
    val freshDataMap = zzdff.zzb(zzb).zza(dataItem)
    val freshNotificationBuilder = zzrb.zzb()
    freshNotificationBuilder.zzg(freshDataMap)
    val freshNotification = freshNotificationBuilder.zzaa()
    // Copy of the data with only the notification replaced
    val freshData = zzdgv.zzc(zzc, 0, null, null, null, freshNotification, 15, null)

    // The ref is written on both branches, so its previous value never survives a non-null data
    // item.
    zzd.element =
      if (zzc.zzh(freshData)) {
        val tag = zzdfg.zza()
        if (Log.isLoggable(tag, Log.INFO)) {
          "Notification data item did not change, sending silently: $zze"
            .chunked(4064 - tag.length)
            .forEach { Log.i(tag, it) }
        }
        
        val silentNotificationBuilder = zzc.zzb().zzc()
        silentNotificationBuilder.zzd()
        val silentNotification = silentNotificationBuilder.zzaa()
        
        zzdgv.zzc(zzc, 0, null, null, null, silentNotification, 15, null)
      } else {
        val tag = zzdfg.zza()
        if (Log.isLoggable(tag, Log.INFO)) {
          "Notification data item changed since last bridged: $zze"
            .chunked(4064 - tag.length)
            .forEach { Log.i(tag, it) }
        }
        zzc
      }
  }
}
