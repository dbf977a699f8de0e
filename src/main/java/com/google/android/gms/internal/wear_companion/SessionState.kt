/*
 * Sorts an archive of data items among migration handlers and runs each handler's migration on the
 * IO dispatcher. onNodeMigrated walks the buffer once, hands each item that has a URI path to
 * every handler whose isSupported accepts the node and path, then launches one coroutine per
 * handler. Start and completion are logged with item counts. A matched item is frozen once, and
 * that frozen copy is shared by every handler that claims it.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Accepts a collection of [MigrationHandler]s and supplies each with the [Data Items][DataItem]
 * that it supports.
 */
internal class SessionState(
  private val handlers: Set<MigrationHandler>,
  private val ioCoroutineDispatcher: IoDispatcherHolder
) {

  /**
   * Prints the handler names, for example NodeMigrationManager([a, b]).
   */
  override fun toString(): String {
    val handlerNames = handlers.map { it.name }
    return "NodeMigrationManager($handlerNames)"
  }

  /** Invoked when the node migration has completed */
  fun onNodeMigrated(nodeId: String, archive: DataItemBuffer) {
    val totalDataItems = archive.count
    val startTags = migrationLogTags()
    // Index 0 of the returned array is the log tag and index 1 is a prefix put before each chunk;
    // with an 8-character tag and a 12-character prefix, chunks are 4064-12-1-8 = 4043 characters.
    if (Log.isLoggable(startTags[0], Log.INFO)) {
      // Long messages are split into chunks that fit a single log line.
      val maxLength = 4064 - startTags[1].length - 1 - startTags[0].length
      val handlerNames = handlers.map { it.name }
      for (chunk in "[$nodeId] onNodeMigrated started: items: $totalDataItems, handlers: $handlerNames".chunked(maxLength)) {
        Log.i(startTags[0], startTags[1] + " " + chunk)
      }
    }
    // Every handler gets a list, even one no item matches, so every handler is later launched,
    // possibly with an empty list.
    val handlerMap = handlers.associateWith { ArrayList<DataItem>() }
    var handledDataItems = 0
    // Items with no URI path are skipped and not counted as handled.
    archive.forEach { dataItem ->
      val path = dataItem.uri.path ?: return@forEach
      // Freezing happens at most once per item and only when some handler supports it, so an item
      // claimed by two handlers adds 1 to handledDataItems, not 2.
      var frozenDataItem: DataItem? = null
      for (handler in handlers) {
        if (handler.isSupported(nodeId, path)) {
          if (frozenDataItem == null) {
            frozenDataItem = dataItem.freeze().also { handledDataItems++ }
          }
          // The !! holds because handlerMap has a key for every handler in the set.
          handlerMap[handler]!!.add(frozenDataItem)
        }
      }
    }

    // These coroutines are not joined; onNodeMigrated returns, and logs completion, without
    // waiting for any migration to finish.
    handlerMap.forEach { (handler, items) ->
      CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
        val handlingTags = migrationLogTags()
        if (Log.isLoggable(handlingTags[0], Log.INFO)) {
          val maxLength = 4064 - handlingTags[1].length - 1 - handlingTags[0].length
          for (chunk in "[$nodeId] Handling ${handler.name} with ${items.size} items".chunked(maxLength)) {
            Log.i(handlingTags[0], handlingTags[1] + " " + chunk)
          }
        }
        handler.runMigration(nodeId, items)
      }
    }
    // total counts every archive entry; handled counts only entries given to at least one handler.
    val completeTags = migrationLogTags()
    if (Log.isLoggable(completeTags[0], Log.INFO)) {
      val maxLength = 4064 - completeTags[1].length - 1 - completeTags[0].length
      for (chunk in "[$nodeId] onNodeMigrated complete: total: $totalDataItems, handled: $handledDataItems".chunked(maxLength)) {
        Log.i(completeTags[0], completeTags[1] + " " + chunk)
      }
    }
  }
}
