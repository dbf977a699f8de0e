package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataMap

/** The notification listener as the bridge's collaborators reach it. */
typealias NotificationCommunicator = NotificationLookup

/** Asks the system to silence the phone's effects (listener hints), 0 clears them. */
internal fun NotificationLookup.setSilenceMode(silenceMode: Int) = requestListenerHints(silenceMode)

/** The watch's dismissal item for one package has the form of the phone's: a dismissal list. */
typealias NotificationDismissals = DismissalList

internal fun DismissalList.Builder.mergeFrom(dataMap: DataMap): DismissalList.Builder = setDataMap(dataMap)

/** Logs a notification event by key through the debug logger. */
internal fun NotificationLogger.logNotification(logger: NotificationDebugLogger, type: zzdfy, key: String) {
  logger.logNotification(type, key)
}

/**
 * Listens for the data items of every node at [path]: a path ending with "/" is a prefix that
 * matches the items below it, any other path one exact item.
 */
internal fun RegisterableDataClient.addDataListener(path: String, listener: DataEventListener): Task<*> =
  if (path.endsWith("/")) addPrefixListener("*", path, listener) else addDataListener("*", path, listener)

internal fun RegisterableDataClient.removeDataListener(path: String, listener: DataEventListener): Task<*> =
  removeDataListener("*", path, listener)

internal fun DataClientReader.readDataMap(dataItem: com.google.android.gms.wearable.DataItem): DataMap = toDataMap(dataItem)

/** The bridge mode model under the name its helpers use. */
typealias BridgeModeModelImpl = BridgeModeModel2

typealias DataEventListener3 = BridgeModeDataEventListener

internal object BridgeModeModelLogger {
  val tag: String get() = BridgeModeModelTag.getTag()
}

internal object BuildType {
  fun isUserBuild() = LogFlags.isUserBuild()
}

internal var IndentingPrintWriter.indent: Int
  get() = indentLevel
  set(value) {
    indentLevel = value
  }

internal fun DataClientReader.getDataMap(dataItem: com.google.android.gms.wearable.DataItem): DataMap = toDataMap(dataItem)

/** The watch's bridge mode items below [prefix]. */
internal suspend fun DataClientReader.fetchBridgeModeData(node: String, prefix: String) = BridgeModeItems(getDataItemsByPrefix(node, prefix))

internal class BridgeModeItems(private val items: DataItemQueryResult) {
  /** A query that failed: its items are missing. */
  fun isFailure() = items.isFallbackEnabled()

  suspend fun forEach(block: suspend (DataItemSnapshot) -> Unit) = items.forEachDataItem(block)
}

internal val DataItemSnapshot.payload: ByteArray get() = data

/** Awaits a registration task of any result type, keeping only whether it succeeded. */
internal suspend fun zzapq.zzc(task: Task<*>): Result<Unit> = zzb(task).map { }

internal fun Result<*>.failureOrNull(): Throwable? = exceptionOrNull()

/** The watches' dynamic ringer status items at [path], one a watch. */
internal suspend fun DataClientReader.queryStatus(path: String) = WatchStatusItems(getAllNodesDataItem(path))

internal class WatchStatusItems(private val items: DataItemQueryResult) {
  /**
   * Reads each watch's status item: a data map with "should_silence_notifications" and
   * "should_silence_calls" (names chosen in this build), absent ones false.
   */
  suspend fun forEachItem(block: (SilencePhoneSettingResult) -> Unit) =
    items.forEachDataItem {
      val map = DataMap.fromByteArray(it.data)
      block(SilencePhoneSettingResult(map.getBoolean("should_silence_notifications", false), map.getBoolean("should_silence_calls", false)))
    }
}

internal suspend fun DataClientWriter.writeData(path: String, data: ByteArray) = writeDataItem(path, data, emptyMap(), false)
