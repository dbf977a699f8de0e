/*
 * Serves recently notified watch apps from data items stored under one path prefix. fetchAll reads
 * the current items once, using each URI's last segment as the package name. eventsFlow turns live
 * data-change callbacks into WatchAppEvent values shared by all collectors. Both updates and
 * recentApps emit a fetched snapshot first and then follow that shared stream.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

/** [RecentAppsModel] for watch apps. */
internal class RecentWatchAppsModel(
  private val dataClientReader: DataClientReader,
  private val liveListenerDataClient: RegisterableDataClient,
  dispatcher: CoroutineDispatcher,
) : RecentAppsModel {

  /**
   * WhileSubscribed registers the listener on the first collector and cancels the producer after
   * the last one leaves, which runs awaitClose and removes the listener. With replay 0, late
   * collectors get only newer events.
   */
  private val eventsFlow: SharedFlow<WatchAppEvent> =
    callbackFlow<WatchAppEvent> {
        val listener: DataEventListener =
          WatchAppEventListener(this)
        liveListenerDataClient.addListener(path = PATH_PREFIX, listener = listener)

        awaitClose { liveListenerDataClient.removeListener(listener) }
      }
      .shareIn(
        scope = CoroutineScope(dispatcher),
        started = SharingStarted.WhileSubscribed(),
        replay = 0,
      )

  private val recentApps: Flow<List<RecentlyNotifiedApp>> = flow {
    val fetched: List<RecentlyNotifiedApp> = fetchAll()
    val appsByKey = LinkedHashMap<AppKey, RecentlyNotifiedApp>()

    // A LinkedHashMap keeps fetch order, and a repeated key replaces the earlier entry in place.
    fetched.forEach { appsByKey.put(it.appKey, it) }

    emit(appsByKey.values.toList())

    eventsFlow.collect(
      AppsByPackageCollector(appsByKey, this)
    )
  }

  override val updates: Flow<AppStateChange> = flow {
    val fetched: List<RecentlyNotifiedApp> = fetchAll()
    emit(InitialRecentApps(fetched))
    // Collecting with this collector forwards each WatchAppEvent unchanged as an AppStateChange.
    eventsFlow.collect(this)
  }

  private suspend fun fetchAll(): List<RecentlyNotifiedApp> {
    val dataItems = dataClientReader.getDataItems(PATH_PREFIX)
    val result: MutableList<RecentlyNotifiedApp> = mutableListOf<RecentlyNotifiedApp>()
    dataItems.forEachItem { dataItem: DataItem ->
      val packageName: String = dataItem.uri.lastPathSegment ?: return@forEachItem
      val payload: NotificationPayload = NotificationPayload.parse(dataItem.data)
      result.add(
        RecentlyNotifiedApp(
          appKey = AppKey(packageName, AppType.WATCH),
          timestamp = payload.timestamp,
          frequency = payload.count,
        )
      )
    }
    return result
  }

  companion object Companion {
    private const val PATH_PREFIX = "/NotificationTimeTracker/"

    val TAG: String = TagValidator.fromClass(RecentWatchAppsModel::class.java)
  }
}
