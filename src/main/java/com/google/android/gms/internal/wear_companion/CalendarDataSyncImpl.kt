/*
 * Mirrors calendar instance, reminder and attendee DataMaps into Wearable data items under one
 * root path. load clears every item under that root. loadFiltered reads all nodes' items under the
 * root once, then hands the same list to syncDataItems for each of the three subpaths.
 * syncDataItems keeps items whose DataMap is still wanted, deletes the rest on the node that wrote
 * them, and writes the remaining wanted maps at numeric path suffixes that are not already taken.
 * ApiExceptions are caught and logged, not rethrown.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import android.util.LongSparseArray

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wearable.DataMap

class CalendarDataSyncImpl(
  private val dataClientReader: DataClientReader,
  private val dataClientWriter: DataClientWriter,
) : SuspendSyncAction {
  override suspend fun load() {
    try {
      // The prefix delete removes every item under the calendar root, whatever its subpath.
      dataClientWriter.delete(
        DeleteRequestBuilder().prefixPath(CALENDAR_SYNC_ROOT_PATH)
      )
    } catch (e: ApiException) {
      val tag = CalendarDataSyncTag.TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        // The message is split into pieces of at most 4064 minus the tag length characters, and
        // each piece is logged with the exception. Every log call here uses the same chunking.
        for (chunk in "Failed to delete all calendar data items".chunked(4064 - tag.length)) {
          Log.e(tag, chunk, e)
        }
      }
    }
  }

  override suspend fun loadFiltered(
    instancesToSync: Set<DataMap>,
    attendeesToSync: Set<DataMap>,
    remindersToSync: Set<DataMap>,
  ) {
    try {
      val dataItemBuffer: DataItemQueryResult =
        dataClientReader.getAllNodesDataItemsByPrefix(CALENDAR_SYNC_ROOT_PATH)
      // One snapshot list feeds all three passes, so the items are read only once. A null list
      // leaves nothing to match or delete.
      val dataItems: List<DataItemSnapshot>? = dataItemBuffer.toList()
      syncDataItems(
        dataItems,
        instancesToSync,
        "$CALENDAR_SYNC_ROOT_PATH$INSTANCES_PATH",
      )
      syncDataItems(
        dataItems,
        remindersToSync,
        "$CALENDAR_SYNC_ROOT_PATH$REMINDERS_PATH",
      )
      syncDataItems(
        dataItems,
        attendeesToSync,
        "$CALENDAR_SYNC_ROOT_PATH$ATTENDEES_PATH",
      )
    } catch (e: ApiException) {
      val tag = CalendarDataSyncTag.TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        for (chunk in "Failed to sync calendar data items".chunked(4064 - tag.length)) {
          Log.e(tag, chunk, e)
        }
      }
    }
  }

  private suspend fun syncDataItems(
    dataItems: List<DataItemSnapshot>?,
    incomingData: Set<DataMap>,
    path: String,
  ) {
    // This works as a set of suffix ids taken by retained items, and the null values are unused.
    val pathIdsToDelete: LongSparseArray<Any?> = LongSparseArray()
    // This starts as every incoming map. Maps found already stored are removed, so the ones left
    // over must be written.
    val pathIdsToAdd: HashSet<DataMap> = HashSet(incomingData)

    dataItems?.forEach {
      val itemPath: String = it.path!!
      if (itemPath.startsWith(path)) {
        try {
          val dataMap: DataMap = DataMap.fromByteArray(it.data)
          if (incomingData.contains(dataMap)) {
            // The text after the subpath is the id, such as 12 for /calendar_sync/instances/12. A
            // non-numeric suffix throws NumberFormatException before the map leaves the add set.
            val dataItemId: Long = itemPath.substring(path.length).toLong()
            pathIdsToDelete.put(dataItemId, null)
            val tag = CalendarDataSyncTag.TAG
            if (Log.isLoggable(tag, Log.DEBUG)) {
              for (chunk in "Retaining data item with path: $itemPath".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
              }
            }
            pathIdsToAdd.remove(dataMap)
          } else {
            val tag = CalendarDataSyncTag.TAG
            if (Log.isLoggable(tag, Log.DEBUG)) {
              for (chunk in "Deleting item with Uri ${it.id}".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
              }
            }
            // Deletes the item on the node that wrote it.
            val deleteRequest: DeleteRequest =
              DeleteRequestBuilder().apply { setNodeId(it.id.authority!!) }.exactPath(it.path.toString())
            dataClientWriter.delete(deleteRequest)
          }
        } catch (e: NumberFormatException) {
          val tag = CalendarDataSyncTag.TAG
          if (Log.isLoggable(tag, Log.ERROR)) {
            for (chunk in ("Failed to parse path: $itemPath with value: " + itemPath.substring(path.length))
              .chunked(4064 - tag.length)) {
              Log.e(tag, chunk, e)
            }
          }
        }
      } else {
        val tag = CalendarDataSyncTag.TAG
        if (Log.isLoggable(tag, Log.DEBUG)) {
          for (chunk in "prefix: $path not present in path $itemPath".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
      }
    }

    // Add items with increasing path ids starting from 0 to remaining items to sync.
    var pathId = 0L
    pathIdsToAdd.forEach {
      // New ids skip every retained suffix. For example, with 0 and 2 taken and two maps to add,
      // the maps get 1 and 3.
      while (pathIdsToDelete.indexOfKey(pathId) >= 0) {
        pathId++
      }

      val pathToAdd = "${path}$pathId"
      val tag = CalendarDataSyncTag.TAG
      if (Log.isLoggable(tag, Log.DEBUG)) {
        for (chunk in "Adding new item with path: $pathToAdd and title: ${it.getString("title")}"
          .chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
      dataClientWriter.writeDataItem(
        path = pathToAdd,
        data = it.toByteArray(),
        assets = mapOf(),
        urgent = false,
      )
      pathId++
    }
  }

  companion object {
    private const val CALENDAR_SYNC_ROOT_PATH: String = "/calendar_sync/"
    private const val INSTANCES_PATH: String = "instances/"
    private const val REMINDERS_PATH: String = "reminder/"
    private const val ATTENDEES_PATH: String = "attendee/"
  }
}
