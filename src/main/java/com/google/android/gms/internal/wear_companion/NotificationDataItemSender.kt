/*
 * Writes a notification into the data layer as a data map, so it can be bridged to a watch. The
 * blocking putNotificationDataItem runs the suspend worker, which first gets the local node id and
 * stops with a debug event and an error log when there is none. With bufferFirst set, it reads the
 * item already stored at the same stream key and carries over a disabled auto-stream flag before
 * writing. Each outcome is recorded through notificationDebugLogger under the notification's key.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.runBlocking

class NotificationDataItemSender(
    private val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter,
    private val localNodeIdProvider: LocalNodeIdProvider,
    private val notificationDebugLogger: NotificationDebugLogger,
) : NotificationDataItemPutter {

    /**
     * Steps run in this order: node id lookup, optional merge with the buffered item, logging,
     * then one write. A non-success write result is logged and the method returns normally.
     */
    private suspend fun putNotificationDataItemSuspend(
        notificationDataItem: NotificationDataItem,
        bufferFirst: Boolean,
    ) {
        val localNodeId = localNodeIdProvider.getLocalNodeId()
        // A stream key can't be built without a node id, so nothing is read or written in that
        // case.
        if (localNodeId == null) {
            with(NotificationLogger) {
                notificationDebugLogger.logNotification(zzdfy.N10N_NOT_BRIDGED_NODE_ID_NULL, notificationDataItem.key)
            }
            val tag = NotificationSenderTag.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                // Log text is split into pieces of at most 4064 minus the tag length characters;
                // with a 20-character tag each piece holds up to 4044 characters.
                for (chunk in
                    "Node ID not available. Not sending notification to watch."
                        .chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
            return
        }
        // The same key is used for the buffer lookup and for the write, so the merge below only
        // looks at the item stored at the path this write targets.
        val streamKey: String = notificationDataItem.toStreamKey(localNodeId)
        var itemToSend = notificationDataItem
        if (bufferFirst) {
            val bufferedItems = dataClientReader.getLocalDataItem(streamKey)

            // Updates the item to send from a buffered item with the same key that is not streaming.
            bufferedItems.forEachDataItem { bufferedItem ->
                if (
                    bufferedItem.path == streamKey &&
                        !DataMap.fromByteArray(bufferedItem.data).getBoolean(NotificationProto.SHOULD_AUTO_STREAM, true)
                ) {
                    // A stored item whose data map has SHOULD_AUTO_STREAM set to false turns
                    // auto-streaming off for the new item. A missing flag reads as true, so such
                    // items leave itemToSend unchanged. Only that flag is taken over; every other
                    // field comes from the new item.
                    itemToSend =
                        itemToSend.copy(
                            notification =
                                itemToSend.notification.copy(shouldAutoStream = false)
                        )
                }
            }
        }
        val infoTag = NotificationSenderTag.tag()
        if (Log.isLoggable(infoTag, Log.INFO)) {
            for (chunk in "Putting notification data item $streamKey".chunked(4064 - infoTag.length)) {
                Log.i(infoTag, chunk)
            }
        }
        val debugTag = NotificationSenderTag.tag()
        if (Log.isLoggable(debugTag, Log.DEBUG)) {
            for (chunk in "Notification data item: $itemToSend".chunked(4064 - debugTag.length)) {
                Log.d(debugTag, chunk)
            }
        }
        with(NotificationLogger) {
            // BRIDGING_REQUEST_SENT is logged before the write, so it is recorded even when the
            // write then fails.
            notificationDebugLogger.logNotification(zzdfy.BRIDGING_REQUEST_SENT, notificationDataItem.key)
        }
        // The map is filled from itemToSend, so a carried-over auto-stream flag is included, while
        // debug events keep using the original item's key.
        val dataMap = DataMap().also { itemToSend.notification.fillDataMap(it) }
        val result = dataClientWriter.writeDataMap(streamKey, dataMap, true)
        // Any result other than SUCCESS counts as failure; it is only logged.
        if (result != SuccessOrFailure.SUCCESS) {
            with(NotificationLogger) {
                notificationDebugLogger.logNotification(zzdfy.N10N_BRIDGING_REQUEST_FAILED, notificationDataItem.key)
            }
            val tag = NotificationSenderTag.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "Failed to put notification data item".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
        }
    }

    override fun putNotificationDataItem(
        notificationDataItem: NotificationDataItem,
        bufferFirst: Boolean,
    ) {
        // runBlocking holds the calling thread until the lookup, the optional buffer read and the
        // write have finished, so the interface call is synchronous.
        runBlocking { putNotificationDataItemSuspend(notificationDataItem, bufferFirst) }
    }
}
