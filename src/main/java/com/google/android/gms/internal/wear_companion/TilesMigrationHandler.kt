/*
 * Restores tile data items when a watch's node id is migrated, then asks that watch's tiles model
 * to refresh. isSupported picks items by path. runMigration writes each item back through the data
 * client writer one after another and logs how many succeeded. The refresh runs in a separate
 * coroutine on the IO dispatcher, so runMigration can return before the refresh finishes, and
 * refresh errors do not reach its caller.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A [MigrationHandler] that will restore tiles when a device's node id is migrated. */
class TilesMigrationHandler(
  private val dataClientWriter: DataClientWriter,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val watchApi: WatchApi,
) : MigrationHandler {

  override val name: String = "TilesMigrationHandler"

  /**
   * Only an exact match with the tiles path for this node id qualifies.
   */
  override fun isSupported(nodeId: String, path: String) =
    path == DataTilesRepository.pathFor(nodeId)

  override suspend fun runMigration(targetNodeId: String, dataItems: List<DataItem>) {
    val startTags = tilesLogTags()
    if (Log.isLoggable(startTags[0], Log.INFO)) {
      // Long messages are split so that every line, with tag and prefix, fits the log limit.
      val maxLength = 4064 - startTags[1].length - 1 - startTags[0].length
      for (chunk in "[$targetNodeId] onNodeMigrated handling ${dataItems.size} items".chunked(maxLength)) {
        Log.i(startTags[0], startTags[1] + " " + chunk)
      }
    }
    val restored =
      dataItems.count { it.restoreDataItem() }
    val endTags = tilesLogTags()
    if (Log.isLoggable(endTags[0], Log.INFO)) {
      val maxLength = 4064 - endTags[1].length - 1 - endTags[0].length
      for (chunk in "[$targetNodeId] onNodeMigrated restored $restored of ${dataItems.size} items".chunked(maxLength)) {
        Log.i(endTags[0], endTags[1] + " " + chunk)
      }
    }
    CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
      // This is null when no watch matches the peer id or the watch has no tiles model, and then
      // only a warning is logged.
      val model = watchApi.getWatchByPeerId(targetNodeId)?.tilesModel
      if (model == null) {
        val tags = tilesLogTags()
        if (Log.isLoggable(tags[0], Log.WARN)) {
          val maxLength = 4064 - tags[1].length - 1 - tags[0].length
          for (chunk in ("Could not retrieve a TilesModel for watch " + targetNodeId +
            ", unable to refresh tiles after watch transfer").chunked(maxLength)) {
            Log.w(tags[0], tags[1] + " " + chunk)
          }
        }
      } else {
        val tags = tilesLogTags()
        if (Log.isLoggable(tags[0], Log.INFO)) {
          for (chunk in "Refreshing tiles on TilesModel".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
            Log.i(tags[0], tags[1] + " " + chunk)
          }
        }
        (model as PeerTilesModel).refresh()
      }
    }
  }

  /**
   * @return true if the [DataItem] was restored.
   */
  private suspend fun DataItem.restoreDataItem(): Boolean {
    val path = uri.path ?: return false
    val bytes = data ?: return false
    return dataClientWriter.writeDataItem(path, bytes, emptyMap(), false).isSuccess()
  }
}

/** The log tag of the tiles' node migration, with no prefix (the messages name the node). */
private fun tilesLogTags(): Array<String> = TagPairs.pairBuilder.buildTagPair("TilesMigration", "")
