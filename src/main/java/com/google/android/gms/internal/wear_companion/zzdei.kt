package com.google.android.gms.internal.wear_companion

import android.util.Log

/**
 * Removes the stream data items whose notification is no longer active.
 */
suspend fun deleteOrphanedNotifications(handler: zzdek) {
  val result = zzdek.zzd(handler).zzf("/bridger/")

  val dataItems =
    result.zze()?.associate {
      // The map is keyed by stream key and holds the data item path for each key.
      val pathToKeyMap = zzdgv.zzc(it.zzc()!!)
      Pair(pathToKeyMap, it.zzc())
    } ?: return
  val currentNotifications = zzdek.zzi(handler).zze().map { it.key }
  // find any data items whose notification is no longer active, and delete them
  val orphanedNotifs = dataItems.keys - currentNotifications
  val tag = NotifDismissalHandlerTag.getTag()
  if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
    for (line in
      "Removing orphaned notification data items: $orphanedNotifs".chunked(4064 - tag.length)) {
      Log.d(tag, line)
    }
  }
  orphanedNotifs.forEach {
    // Every orphaned key came from dataItems, so its path is present.
    val path = dataItems[it]!!
    val deleteRequest = zzaqa.zza().zza(path)

    zzdek.zze(handler).zza(deleteRequest)
  }
}
