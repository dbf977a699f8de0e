/*
 * Turns the records that connected watches publish about their installed apps into App objects,
 * and streams install and uninstall updates for them. launchableApps reads every data item under
 * the apps path from all nodes, parses each one and converts the valid ones, reading icon bytes
 * from the item's assets. Updates travel through one shared flow. Its subscriber count registers
 * the data listener when someone starts collecting and unregisters it when the last collector
 * leaves. Data events become AppUpdate values, emitted on a scope bound to the main dispatcher.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import app.mute.App
import app.style.MemoryOptimizationConfiguration
import com.google.android.gms.wearable.DataEvent
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.companion.settings.notifications.NotificationPermissionStateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class WatchAppsModelImpl(
  private val context: Context,
  private val dataClientReader: DataClientReader,
  private val liveListenerDataClient: RegisterableDataClient,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
) : WatchAppsModel {
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  private val dataListener =
    object : DataEventListener() {
      override fun onDataChanged(dataEvent: DataEvent) {
        // The package name is the last URI path segment; an item URI without one is ignored.
        val packageName = dataEvent.dataItem.uri.lastPathSegment ?: return
        val tag = WatchAppsLog.tag()
        // User builds check the INFO level here, yet the lines are still written with Log.d.
        if (Log.isLoggable(tag, if (!LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          // Split so that each logged line fits within the log entry size limit.
          "Received update. Package name: $packageName; type: ${dataEvent.type}"
            .chunked(4064 - tag.length)
            .forEach { Log.d(tag, it) }
        }
        // Any event type other than changed or deleted returns without emitting.
        val state =
          when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> AppInstallState.INSTALLED
            DataEvent.TYPE_DELETED -> AppInstallState.UNINSTALLED
            else -> return
          }

        // This flow has no replay or buffer, so an emit with no subscribers is dropped. With
        // subscribers, emit suspends until they take the value, so it runs in a coroutine rather
        // than inside the callback.
        scope.launch { launchableAppsUpdateFlow.emit(AppUpdate(packageName, state)) }
      }
    }

  /**
   * This must be declared above the init block, which reads it at construction time.
   */
  val launchableAppsUpdateFlow = MutableSharedFlow<AppUpdate>()

  init {
    // The count starts at 0, so false arrives first and unregisterListener runs once at startup.
    // Going from 0 to 1 registers, and from 1 to 0 unregisters. Thanks to distinctUntilChanged,
    // going from 1 to 2 does nothing.
    launchableAppsUpdateFlow.subscriptionCount
      .map { it > 0 }
      .distinctUntilChanged()
      .onEach {
        if (it) {
          registerListener()
        } else {
          unregisterListener()
        }
      }
      .launchIn(scope)
  }

  override fun getAppInfo(packageName: String): App? {
    // Blocks the calling thread until every item is read and parsed. If several watches report the
    // same package, the first one in the list wins; no match gives null.
    return runBlocking { launchableApps().firstOrNull { it.packageName == packageName } }
  }

  override fun getUpdateFlow(): Flow<AppUpdate> = launchableAppsUpdateFlow

  /** Collects every valid watch app stored under the apps path. */
  suspend fun launchableApps(): List<App> {
    val apps = mutableListOf<App>()
    coroutineScope {
      val items = dataClientReader.getAllNodesDataItemsByPrefix(WatchAppsLog.appsPath())

      items.forEachDataItem {
        val info = WatchAppInfo.parseFrom(it.data)
        if (!info.isValid) return@forEachDataItem
        apps.add(toApp(info, it.assets))
      }
    }
    return apps
  }

  private suspend fun toApp(
    info: WatchAppInfo,
    assets: Map<String, AssetSource>,
  ): App {
    // A missing asset key or asset leaves the bytes null, so both icons produce null.
    val iconSource = assets[info.assetKey]

    // The bytes are read once, up front, so the factory can decode them again later without
    // another read.
    val appBytes = iconSource?.readBytes()

    val iconDrawableFactory: () -> Drawable? = {
      appBytes?.let { BitmapDrawable(context.resources, BitmapFactory.decodeByteArray(it, 0, it.size)) }
    }

    // With optimization on, no decoded bitmap is kept; only the provider below decodes, on demand.
    val icon =
      if (memoryOptimizationConfiguration.optimizeNotificationAppIcons) {
        null
      } else {
        iconDrawableFactory.invoke()
      }
    // Each call of the factory decodes a new drawable from the same bytes.
    val optimizedIcon = RecyclableDrawableProvider({ iconDrawableFactory() }, mainCoroutineDispatcher)

    return App(
      name = info.appName,
      packageName = info.packageName,
      icon = icon,
      type = AppType.WATCH,
      optimizedIcon = optimizedIcon,
      permissionType =
        when (info.notificationPermissionDefaultState) {
          PermissionDefaultState.UNKNOWN -> NotificationPermissionStateType.UNKNOWN
          PermissionDefaultState.FIXED_DENIED -> NotificationPermissionStateType.FIXED_DENIED
          PermissionDefaultState.FIXED_GRANTED -> NotificationPermissionStateType.FIXED_GRANTED
          PermissionDefaultState.MUTABLE_DENIED -> NotificationPermissionStateType.MUTABLE_DENIED
          PermissionDefaultState.MUTABLE_GRANTED -> NotificationPermissionStateType.MUTABLE_GRANTED
        },
    )
  }

  /** Registers a listener for updates when there is a subscriber. */
  private fun registerListener() {
    val tag = WatchAppsLog.tag()
    if (Log.isLoggable(tag, if (!LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Subscribed. Registering listener.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    // One listener for the apps of every watch ("*" matches any node).
    liveListenerDataClient.addPrefixListener("*", WatchAppsLog.appsPath(), dataListener)
  }

  /** Unregisters the listener when there are no longer any subscribers. */
  private fun unregisterListener() {
    val tag = WatchAppsLog.tag()
    if (Log.isLoggable(tag, if (!LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      "No subscribers. Unregistering listener.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    // Removal passes the same node pattern, path and listener object used when adding, so the
    // registration it undoes is matched.
    liveListenerDataClient.removeDataListener("*", WatchAppsLog.appsPath(), dataListener)
  }
}
