package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import kotlinx.coroutines.flow.FlowCollector

// Data layer calls as the watch's recent apps model (RecentWatchAppsModel) names them: items and
// listeners of every connected watch.
internal suspend fun DataClientReader.getDataItems(prefix: String) = getAllNodesDataItemsByPrefix(prefix)

internal suspend fun DataItemQueryResult.forEachItem(block: suspend (DataItem) -> Unit) =
  forEachGmsDataItem(block)

internal fun RegisterableDataClient.addListener(path: String, listener: DataEventListener) =
  addPrefixListener("*", path, listener)

internal fun RegisterableDataClient.removeListener(listener: DataEventListener) =
  removeDataListener("*", "", listener)

internal fun TagValidator.fromClass(clazz: Class<*>): String = classTagFactory.getKClassTag(clazz.kotlin)

/**
 * A watch app's notification statistics, the data map of its item below
 * `/NotificationTimeTracker/<package>`: when it last notified (`timestamp`, ms) and how often
 * (`count`).
 */
internal class NotificationPayload(val timestamp: Long, val count: Int) {
  companion object {
    fun parse(data: ByteArray?): NotificationPayload {
      val map = if (data == null) DataMap() else DataMap.fromByteArray(data)
      return NotificationPayload(map.getLong("timestamp"), map.getInt("count"))
    }
  }
}

/** Keeps the watch's recent apps by key as events arrive and emits the list after each one. */
internal class AppsByPackageCollector(
  private val appsByKey: LinkedHashMap<AppKey, RecentlyNotifiedApp>,
  private val downstream: FlowCollector<List<RecentlyNotifiedApp>>,
) : FlowCollector<WatchAppEvent> {
  override suspend fun emit(value: WatchAppEvent) {
    when (value) {
      is UpdatedRecentApp -> appsByKey[value.recentlyNotifiedApp.appKey] = value.recentlyNotifiedApp
      is RemovedRecentApp -> appsByKey.remove(value.appKey)
    }
    downstream.emit(appsByKey.values.toList())
  }
}
