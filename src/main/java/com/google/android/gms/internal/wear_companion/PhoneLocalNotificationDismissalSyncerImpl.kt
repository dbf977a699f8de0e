/*
 * Mirrors notifications dismissed on the phone to the watch through the wearable data layer.
 * onNotificationPosted caches each notification's dismissal id and package under its key.
 * sendNotificationDismissal removes that entry and reads the package's list at
 * /bridge_mode/dismissal/<package>. It then appends a timestamped Dismissal and writes the list
 * back, trimming the list by age and size on every append. Calls block the caller through
 * runBlocking.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.wearable.DataItem
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.google.android.gms.internal.wear_companion.dismissal.getDataItems
import kotlinx.coroutines.runBlocking

class PhoneLocalNotificationDismissalSyncerImpl(
    private val notificationDebugLogger: NotificationDebugLogger,
    private val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter,
    private val clock: Clock
) : NotificationDismissalSyncer {
    /**
     * onNotificationPosted fills this cache and sendNotificationDismissal drains it, both keyed by
     * sbn.key, so a dismissal is sent only if its post was seen first.
     */
    private val dismissalCache = DismissalEvictionCache()

    override fun sendNotificationDismissal(sbn: StatusBarNotification) {
        val dismissalIdWithPackage: DismissalIdWithPackage? = dismissalCache.remove(sbn.key) as DismissalIdWithPackage?
        if (dismissalIdWithPackage == null) {
            val tag = PhLocalNotifDismissalTag.tag
            if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                // Long messages are split into chunks so each stays under 4064 characters with the tag.
                "No dismissal id information available.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
            // Notifications with no cached entry, including those that had no dismissal id, are
            // logged and nothing is written.
            NotificationLogger.logNotification(
                notificationDebugLogger,
                zzdfy.N10N_WRITE_DISMISSAL_ID_DATAITEM_NULL,
                sbn
            )
            return
        }

        // Blocks the calling thread until the read and writes finish. The timestamp is read once,
        // so the new entry and the trim cutoff use the same time.
        runBlocking {
            val timestamp = clock.now().toEpochMilli()
            val path = "/bridge_mode/dismissal/${dismissalIdWithPackage.packageName}"
            dataClientReader.getDataItems(path).forEach { dataItem ->
                if (dataItem == null) {
                    writeDismissalDataItems(path, listOf(getDismissalDataItem(dismissalIdWithPackage, timestamp)))
                } else {
                    appendDismissalDataItem(path, dismissalIdWithPackage, dataItem, timestamp)
                }
            }
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Notifications without a wearable dismissal id are not cached and so can never be synced.
        val dismissalId = NotificationCompat.WearableExtender(sbn.notification).dismissalId ?: return
        dismissalCache.put(sbn.key, DismissalIdWithPackage(dismissalId, sbn.packageName))
    }

    private fun getDismissalDataItem(dismissalIdWithPackage: DismissalIdWithPackage, timestamp: Long): Dismissal =
        Dismissal
            .newBuilder()
            .setDismissalId(dismissalIdWithPackage.dismissalId)
            .setTimestamp(timestamp)
            .build()

    private fun appendDismissalDataItem(
        path: String,
        dismissalIdWithPackage: DismissalIdWithPackage,
        dataItem: DataItem,
        timestamp: Long
    ) {
        // Decodes the stored data map, trims it, and appends the new entry at the end, which keeps
        // the list ordered oldest first.
        val dismissals = dataClientReader
            .toDataMap(dataItem)
            .let { DismissalList.newBuilder().setDataMap(it).build() }
            .trimOldDismissals(timestamp)
            .apply { add(getDismissalDataItem(dismissalIdWithPackage, timestamp)) }
        writeDismissalDataItems(path, dismissals)
    }

    /**
     * Relies on time order, so only the leading run of expired entries is cut.
     */
    private fun DismissalList.trimOldDismissals(timestamp: Long): MutableList<Dismissal> {
        // Dismissals older than seven days are dropped
        val staleDismissalTimestamp = timestamp - 7.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        // With timestamp T the cutoff is T minus 604800000 ms. For stored times [T-8d, T-1d] the
        // index is 1, so only T-1d survives. If every entry is at or before the cutoff, the index
        // is -1 and an empty list is returned.
        val firstNonExpiredDismissal =
            dismissalsList.indexOfFirst { it.timestamp > staleDismissalTimestamp }
        return when (firstNonExpiredDismissal) {
            -1 -> mutableListOf()
            else ->
                // Keeps at most 99 entries so the list holds at most 100 once the new one is added.
                dismissalsList.drop(firstNonExpiredDismissal).takeLast(99).toMutableList()
        }
    }

    private fun writeDismissalDataItems(path: String, dismissals: List<Dismissal>) {
        val dismissalList = DismissalList.newBuilder().addAllDismissals(dismissals).build()
        runBlocking {
            val tag = PhLocalNotifDismissalTag.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                "Sending dismissal info for path: $path".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            // Overwrites the whole list at the path. Success and failure are only logged and are
            // not reported to the caller.
            val result = dataClientWriter.write(path, dismissalList.toByteArray())

            if (result.isSuccess) {
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Successfully dismissed notification on watch.".chunked(4064 - tag.length).forEach {
                        Log.i(tag, it)
                    }
                }
                zzdfy.LISTENER_N10N_POSTED
            } else {
                if (Log.isLoggable(tag, Log.ERROR)) {
                    "Failed to write notification dismissal to watch.".chunked(4064 - tag.length).forEach {
                        Log.e(tag, it)
                    }
                }
                zzdfy.LISTENER_N10N_POSTED
            }
        }
    }
}
