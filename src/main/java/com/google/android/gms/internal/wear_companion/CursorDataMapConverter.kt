/*
 * Copies the current row of a cursor into a DataMap, keeping only columns named in the lookup and
 * reading each as a long or a string by its expected kind. The caller must move the cursor onto a
 * row first. A failed read returns null for the whole row instead of a partial map.
 */
package com.google.android.gms.internal.wear_companion

import android.database.Cursor
import android.util.Log
import com.google.android.gms.wearable.DataMap

/**
 * The tag is truncated and validated once, when this file's top-level properties are first
 * initialised.
 */
private val LOG_TAG: String = run {
  val tag = LogFlags.truncateTag("CursorToDataMap")
  TagValidator.validateTag(tag)
  tag
}

internal fun Cursor.toDataMap(nameTypeLookup: Map<String, ValueKind>): DataMap? {
  val dataMap = DataMap()
  val columnCount = this.columnCount
  if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
    "column count: $columnCount".chunked(4064 - LOG_TAG.length).forEach { Log.d(LOG_TAG, it) }
  }

  val limit = this.columnCount
  for (columnIndex in 0 until limit) {
    val type = getType(columnIndex)
    val columnName = getColumnName(columnIndex)
    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
      "column name: $columnName and type: $type".chunked(4064 - LOG_TAG.length).forEach { Log.d(LOG_TAG, it) }
    }
    if (!nameTypeLookup.containsKey(columnName)) {
      if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
        "Dropping unknown column: $columnName".chunked(4064 - LOG_TAG.length).forEach { Log.d(LOG_TAG, it) }
      }
    } else {
      val expectedType = nameTypeLookup[columnName]
      // The cursor's type is compared with the kind's size; a mismatch is only logged, and the
      // value is still read by the expected kind below.
      if (expectedType == null || type != expectedType.size) {
        if (Log.isLoggable(LOG_TAG, Log.WARN)) {
          "Expected $expectedType for column $columnName but got $type"
            .chunked(4064 - LOG_TAG.length)
            .forEach { Log.w(LOG_TAG, it) }
        }
      }
      if (expectedType == null) {
        continue
      }
      when (expectedType) {
        // BOOLEAN values are stored with putLong, the same as INTEGER.
        ValueKind.INTEGER,
        ValueKind.BOOLEAN -> {
          val longValue = try {
            getLong(columnIndex)
          } catch (e: Exception) {
            if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
              "Failed to getLong from column $columnName"
                .chunked(4064 - LOG_TAG.length)
                .forEach { Log.e(LOG_TAG, it) }
            }
            // One unreadable column drops the whole row; DataMapCursorProcessor skips rows that
            // come back null.
            return null
          }
          dataMap.putLong(columnName, longValue)
        }
        ValueKind.STRING -> {
          val stringValue = try {
            getString(columnIndex)
          } catch (e: Exception) {
            if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
              "Failed to getString from column $columnName"
                .chunked(4064 - LOG_TAG.length)
                .forEach { Log.e(LOG_TAG, it) }
            }
            return null
          }
          dataMap.putString(columnName, stringValue)
        }
        else -> {
        }
      }
    }
  }
  return dataMap
}
