/*
 * Listens for data events under the stream-item prefix. When an item is deleted, it turns the
 * item's URI path back into a stream key and hands that key to the dismissal handler. Any other
 * event type is only logged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

import com.google.android.gms.wearable.DataEvent

/**
 * Serves as the data listener itself, so start registers this instance and stop removes it with
 * the same "*" node and prefix arguments.
 */
class DataItemDeletionHandlerImpl(
  private val notificationDismissalHandler: DismissalHandler,
  private val liveListenerDataClient: RegisterableDataClient,
) : DataEventListener(), DataItemDeletionHandler {
  /**
   * This listens for stream items under /bridger/stream_item. stop removes the same listener.
   */
  override fun start() {
    liveListenerDataClient.addPrefixListener("*", "/bridger/stream_item", this)
  }

  override fun onDataChanged(dataEvent: DataEvent) {
    // A deleted stream item is dismissed on the phone as well.
    if (dataEvent.type == DataEvent.TYPE_DELETED) {
      val tag = DataItemDeletionHandlerTag.getTag()
      // The check uses DEBUG on user builds and INFO otherwise, but the line is always written
      // with Log.d. The message is split into pieces of at most 4064 minus the tag length.
      if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        for (line in
          "Received data item deletion event ${dataEvent.dataItem.uri}".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
      // The !! throws if the deleted item's URI has no path.
      val path = dataEvent.dataItem.uri.path!!
      val streamKey = NotificationDataItem.decodeKeyPath(path)
      notificationDismissalHandler.dismissOnPhone(streamKey)
    } else {
      val tag = DataItemDeletionHandlerTag.getTag()
      if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        for (line in "Received data item update event, ignoring".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
    }
  }

  override fun stop() {
    liveListenerDataClient.removeDataListener("*", "/bridger/stream_item", this)
  }
}
