/*
 * Cancels phone notifications that another node reports as dismissed. start() registers one
 * listener on the "/bridge_mode/dismissal/" path, and stop() removes that same instance. Each data
 * item the listener receives goes to launchWatchDismissalProcessing, which runs in a scope on the
 * main dispatcher. There the item's dismissal ids are compared with those of the package's active
 * notifications, and each match is logged and then cancelled by key through the communicator.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.wearable.DataMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private val TAG: String get() = WtchLocalNotifDismissalTag.getTag()

class WatchLocalNotificationDismissalSyncer2(
  private val notificationDebugLogger: NotificationDebugLogger,
  private val localNodeIdProvider: LocalNodeIdProvider,
  private val communicator: NotificationCommunicator,
  internal val dataClientReader: DataClientReader,
  private val registerableDataClient: RegisterableDataClient,
  mainCoroutineDispatcher: MainDispatcherHolder,
) : WatchLocalNotificationDismissalSyncer {
  // Kept as one instance so that removeDataListener in stop() gets the same object that start()
  // registered.
  private val dataItemListener = WatchDataItemListener(this)
  private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  internal fun launchWatchDismissalProcessing(dataMap: DataMap, uri: Uri) {
    coroutineScope.launch {
      val phoneNodeId = localNodeIdProvider.getLocalNodeId()
      // A data item URI's authority is the id of the node that wrote it, so items this phone wrote
      // itself are skipped.
      if (uri.authority == phoneNodeId) {
        if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
          "Ignored local node event, phoneNodeId: ${phoneNodeId}"
            .chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
        return@launch
      }
      // The package name is the URI's last path segment; if the path has no segments, the item is
      // ignored.
      val packageName = uri.lastPathSegment ?: return@launch
      val builder = NotificationDismissals.newBuilder()
      builder.mergeFrom(dataMap)
      // Duplicate ids in this list do no harm, because it is only used for contains checks.
      val dismissalIdsList =
        builder.build().dismissalsList.map {
          it.dismissalId
        }

      val notificationById = findNotificationsForPackage(packageName)
      if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        "Received ${dismissalIdsList.size} dismissal ids from watch."
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
      // Example: watch ids ["a", "c"] checked against active notifications with ids "a", "b" and
      // "a" cancel both "a" notifications and leave "b".
      val notifications =
        notificationById.filter { dismissalIdsList.contains(it.dismissalId) }

      notifications.forEach {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          "Cancelling notification from watch with dismissal id ${it.dismissalId}."
            .chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
        NotificationLogger.logNotification(
          notificationDebugLogger,
          zzdfy.N10N_CANCEL_DISMISSAL_DATAITEM_FROM_WATCH,
          it.notifKey,
        )
        communicator.cancelNotification(it.notifKey)
      }
    }
  }

  // Notifications are identified by their key, paired with the dismissal id the watch knows them by.
  private fun findNotificationsForPackage(packageName: String): List<DismissalIdWithNotifKey> {
    // Returns only the given package's active notifications that carry a WearableExtender
    // dismissal id, since the rest could never match an id from the watch.
    return communicator.getActiveNotifications().filter { it.packageName == packageName }.mapNotNull {
      val dismissalId =
        NotificationCompat.WearableExtender(it.notification).dismissalId ?: return@mapNotNull null
      DismissalIdWithNotifKey(dismissalId, it.key)
    }
  }

  // Must come before any dismissals are received, because the listener is only registered here.
  override fun start() {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Initializing WatchLocalNotificationDismissal".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }
    registerableDataClient.addDataListener(
      path = "/bridge_mode/dismissal/",
      listener = dataItemListener,
    )
  }

  override fun stop() {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Stopping WatchLocalNotificationDismissal".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }
    registerableDataClient.removeDataListener(
      path = "/bridge_mode/dismissal/",
      listener = dataItemListener,
    )
  }
}
