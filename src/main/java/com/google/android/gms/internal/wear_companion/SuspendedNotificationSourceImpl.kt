package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.os.Build
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import android.util.Log

/**
 * Tracks notification keys that have been suspended.
 */
@TargetApi(Build.VERSION_CODES.P)
internal class SuspendedNotificationSourceImpl(private val communicator: NotificationLookup) : SuspendedNotificationSource {

    /**
     * Keys seen as suspended; a key is removed once it is resumed or no longer active.
     */
    private val zzb = mutableSetOf<String>()

    /**
     * @return a list of [StatusBarNotification] whose suspended state has changed from true to false.
     */
    override fun notificationsToRepost(rankingMap: RankingMap): List<StatusBarNotification> {
        // Ranking.isSuspended exists only from API 28, so older releases report nothing resumed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return emptyList()

        // Keys are collected and removed after the loop, because removing from zzb inside forEach
        // would throw ConcurrentModificationException.
        val resumedKeys = mutableListOf<String>()
        val resumedNotification: MutableList<StatusBarNotification> = mutableListOf()

        zzb.forEach {
            val sbn = communicator.getActiveNotification(it)
            if (sbn == null) {
                // The notification is no longer active: stop tracking its key.
                resumedKeys.add(it)
                return@forEach
            }
            // A fresh Ranking per key, so values left from the previous key are never read.
            Ranking().let { ranking ->
                if (!rankingMap.getRanking(it, ranking)) {
                    val tag = SuspendedAppsModelTag.getTag()
                    if (Log.isLoggable(tag, Log.WARN)) {
                        // Splits the message into chunks of at most 4064 minus the tag length
                        // characters, e.g. 4044 for a 20-character tag.
                        for (chunk in "Ranking unavailable for suspended notification key $it"
                            .chunked(4064 - tag.length)) {
                            Log.w(tag, chunk)
                        }
                    }
                    // Keep the notification marked as suspended until we get it in a ranking update.
                    return@forEach
                }

                if (!ranking.isSuspended) {
                    val tag = SuspendedAppsModelTag.getTag()
                    if (Log.isLoggable(tag, Log.INFO)) {
                        for (chunk in "Resuming previously suspended notification key $it"
                            .chunked(4064 - tag.length)) {
                            Log.i(tag, chunk)
                        }
                    }
                    // Both the key and its notification are recorded, so it stops being tracked
                    // and the caller is given it.
                    resumedKeys.add(it)
                    resumedNotification.add(sbn)
                }
            }
        }

        zzb.removeAll(resumedKeys.toSet())
        return resumedNotification
    }

    /**
     * @return true if an sbn has been suspended. If this is the first time the notification has been
     * identified as suspended, it will be added to a list for tracking unsuspend changes.
     */
    override fun isSuspended(sbn: StatusBarNotification, map: RankingMap?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false

        Ranking().let {
            // A null map or a key without a ranking counts as not suspended and is not tracked.
            if (map?.getRanking(sbn.key, it) == true) {
                if (it.isSuspended) {
                    val tag = SuspendedAppsModelTag.getTag()
                    if (Log.isLoggable(tag, Log.INFO)) {
                        for (chunk in "Blocking notification ${sbn.key} due to focus mode"
                            .chunked(4064 - tag.length)) {
                            Log.i(tag, chunk)
                        }
                    }

                    // Track the key so that a later ranking update can resume it.
                    zzb.add(sbn.key)
                }
                return it.isSuspended
            }
        }
        return false
    }
}
