package com.google.android.gms.internal.wear_companion

import android.database.Cursor
import android.util.Log
import androidx.collection.ArraySet
import com.google.android.gms.wearable.DataMap

/**
 * CursorSource implementation for converting cursor to set of DataMaps.
 *
 * Each cursor row is converted to a DataMap based on
 * the provided column type lookup table.
 *
 * @param typeLookup Map of column names to their expected data types
 */
class DataMapCursorProcessor(
  private val typeLookup: Map<String, ValueKind>
) : CursorSource {

  /**
   * Processes the cursor by converting each row to a DataMap.
   * Rows that cannot be converted are skipped.
   *
   * @param cursor The cursor to process
   * @return Set of DataMap objects representing cursor rows
   */
  override suspend fun processCursor(cursor: Cursor): Set<DataMap> {
    val dataMaps = ArraySet<DataMap>()
    // Reads from the cursor's current position to the end.
    while (cursor.moveToNext()) {
      val dataMap = cursor.toDataMap(typeLookup)
      // Null means a kept column failed to read; that row is skipped and the others still count.
      if (dataMap != null) {
        dataMaps.add(dataMap)
      }
    }
    val tag = DataMapLogTag.tag()
    if (Log.isLoggable(tag, Log.DEBUG)) {
      "Converted to ${dataMaps.size} DataMap objects.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    // An empty cursor gives the same empty set as defaultValue, so a failed query looks like no
    // rows.
    return dataMaps
  }

  /**
   * Returns an empty set when the query fails or yields no cursor.
   *
   * @return Empty set
   */
  override fun defaultValue(): Set<DataMap> = emptySet()
}
