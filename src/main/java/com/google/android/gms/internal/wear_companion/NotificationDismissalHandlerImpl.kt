/*
 * Keeps phone notifications and their stored data items in step in both directions. start deletes
 * data items whose notifications are no longer active. A dismissal on the phone deletes the
 * matching data item and clears the action and duplicate-key caches. A dismissal from the watch
 * cancels the phone notification unless the local-only rule says to ignore it. The phone-side
 * methods block the calling thread through runBlocking.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification
import android.util.Log
import com.google.android.gms.internal.wear_companion.NotificationLogger.logNotification
import com.google.android.gms.internal.wear_companion.zzdfy.IGNORE_DISMISSAL_N10N_LOCAL_ONLY
import com.google.android.gms.internal.wear_companion.zzdfy.N10N_DISMISS_FAILURE
import com.google.android.gms.internal.wear_companion.zzdfy.N10N_WRITE_DISMISSAL_SUCCESS
import kotlinx.coroutines.runBlocking

/**
 * The tag is truncated and validated once, when the file loads. Every log call below splits its
 * message into chunks of 4064 minus the tag length, so a 21-character tag gives chunks of at most
 * 4043 characters.
 */
private val DISMISSAL_HANDLER_TAG: String = LogFlags.truncateTag("NotifDismissalHandler").also { TagValidator.validateTag(it) }

// Syncs notification dismissals between the phone and the watch.
internal class NotificationDismissalHandlerImpl (
    private val notificationDebugLogger: NotificationDebugLogger,
    private val communicator: NotificationLookup,
    private val dataClientWriter: DataClientWriter,
    private val localNodeIdProvider: LocalNodeIdProvider,
    private val notificationActionCache: NotificationActionCache,
    private val dataClientReader: DataClientReader,
    private val filterModel: FilterModel,
    private val notificationDataCache: DuplicateNotificationKeyTracker,
) : DismissalHandler {

    override fun start() {
        // Deletes stored notification data items whose notifications are no longer active on the phone.
        runBlocking {
            // Keys are collected into a set, so the check on each data item path below is a set
            // lookup.
            val activeKeys = communicator.getActiveNotifications().map { it.key }.toSet()
            // The phone's own notification data items are the /bridger/stream_item ones.
            val paths = mutableListOf<String>()
            dataClientReader.getBridgerDataItems("local").forEachDataItem { item -> item.path?.let { paths.add(it) } }
            // Only paths with this prefix are considered. The key decoded from each path is
            // compared with the active keys, and any data item whose notification is gone is
            // deleted.
            paths.filter { it.startsWith("/bridger/stream_item:") }
                .filter { NotificationDataItem.decodeKeyPath(it) !in activeKeys }
                .forEach { dataClientWriter.delete(DeleteRequestBuilder().exactPath(it)) }
        }
    }

    override fun onNotificationDismissedOnPhone(sbn: StatusBarNotification) = runBlocking {
        val localNodeId = localNodeIdProvider.getLocalNodeId()
        // Without a local node id the data item path cannot be built, so nothing is deleted and
        // both caches are left untouched.
        if (localNodeId == null) {
            // Messages are logged in chunks that fit into a single log entry.
            DISMISSAL_HANDLER_TAG.let { tag ->
                if (Log.isLoggable(tag, Log.ERROR)) {
                    "Node ID not available. Ignoring notification dismissed on phone."
                        .chunked(4064 - tag.length)
                        .forEach { Log.e(tag, it) }
                }
            }
            return@runBlocking
        }
        val notificationPath = NotificationDataItem.keyFor(localNodeId, sbn)
        val deleteRequest = DeleteRequestBuilder().exactPath(notificationPath)
        DISMISSAL_HANDLER_TAG.let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
                "Notification ${sbn.key} dismissed on phone, deleting data item $notificationPath"
                    .chunked(4064 - tag.length)
                    .forEach { Log.i(tag, it) }
            }
        }
        notificationDebugLogger.logNotification(N10N_WRITE_DISMISSAL_SUCCESS, sbn)
        // The data item is deleted first, and then both caches drop the entry under the same
        // sbn.key.
        dataClientWriter.delete(deleteRequest)
        notificationActionCache.removeByNotificationKey(sbn.key)
        notificationDataCache.removeNotification(sbn.key)
    }

    override fun dismissOnPhone(notifKey: String) {
        DISMISSAL_HANDLER_TAG.let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
                "Received dismissal from watch, now dismissing on phone $notifKey"
                    .chunked(4064 - tag.length)
                    .forEach { Log.i(tag, it) }
            }
        }
        // A null lookup result skips everything after the log line.
        communicator.getActiveNotification(notifKey)?.let { sbn ->
            if (LocalOnlyNotificationFilter.isDismissibleLocalOnly(sbn)) {
                DISMISSAL_HANDLER_TAG.let { tag ->
                    if (Log.isLoggable(tag, Log.INFO)) {
                        "Ignoring dismissal for local only notification"
                            .chunked(4064 - tag.length)
                            .forEach { Log.i(tag, it) }
                    }
                }
                // Returning here leaves the notification on the phone. Local-only notifications
                // from exempt packages fall through and are cancelled like any other.
                notificationDebugLogger.logNotification(IGNORE_DISMISSAL_N10N_LOCAL_ONLY, sbn)
                return
            }
            // A failed cancel is only logged and recorded. No retry is made and nothing is
            // returned to the caller.
            if (!communicator.cancelNotification(notifKey).isSuccess()) {
                DISMISSAL_HANDLER_TAG.let { tag ->
                    if (Log.isLoggable(tag, Log.ERROR)) {
                        "Failed to dismiss notification on phone, notification listener not available"
                            .chunked(4064 - tag.length)
                            .forEach { Log.e(tag, it) }
                    }
                }
                notificationDebugLogger.logNotification(N10N_DISMISS_FAILURE, sbn)
            }
        }
    }
}
