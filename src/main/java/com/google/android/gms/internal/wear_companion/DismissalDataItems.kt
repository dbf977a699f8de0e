package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification
import com.google.android.gms.wearable.DataItem

/** Logs a notification event through the debug logger, as the object's extension does. */
internal fun NotificationLogger.logNotification(
  logger: NotificationDebugLogger,
  type: zzdfy,
  sbn: StatusBarNotification,
) {
  logger.logNotification(type, sbn)
}

/** Runs [block] on each item of the query, or once with null when the query found none. */
internal suspend fun DataItemQueryResult.forEach(block: suspend (DataItem?) -> Unit) {
  var found = false
  forEachGmsDataItem {
    found = true
    block(it)
  }
  if (!found) block(null)
}

/** Writes a serialized [DismissalList] as the data item at [path], in its data map form. */
internal suspend fun DataClientWriter.write(path: String, bytes: ByteArray): Result<Unit> {
  val map = DismissalList.parseFrom(bytes).toDataMap()
  return if (writeDataMap(path, map, true).isSuccess()) {
    Result.success(Unit)
  } else {
    Result.failure(IllegalStateException("Writing $path failed"))
  }
}
