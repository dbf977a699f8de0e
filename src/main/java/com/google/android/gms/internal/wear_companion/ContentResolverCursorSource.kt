/*
 * Runs a ContentResolver query and hands the resulting cursor to a CursorSource, returning
 * whatever that source yields. A null cursor, an IllegalArgumentException from the query or the
 * processing, or an SQLiteException all end in the source's defaultValue, and the cursor is closed
 * once it exists.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ContentResolver
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.util.Log

/**
 * Implementation using Android ContentResolver.
 * Handles try-catch-finally blocks for cursor operations.
 */
internal class ContentResolverCursorSource(
  private val contentResolver: ContentResolver
) : CalendarContentResolver {

  override suspend fun queryAndProcess(
    uri: Uri,
    source: CursorSource,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?
  ): Any? {
    try {
      // Execute query
      val cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
      if (cursor == null) {
        val tag = QueryLogTag.tag()
        if (Log.isLoggable(tag, Log.DEBUG)) {
          "Got null cursor. Returning defaultValue from queryAndProcess"
            .chunked(4064 - tag.length)
            .forEach { Log.d(tag, it) }
        }
        return source.defaultValue()
      }
      // The finally closes the cursor whether processing returns, falls back or throws, before any
      // outer catch runs.
      try {
        // Catches processing errors separately so a badly formed row is logged apart from a failed
        // query; both still return defaultValue.
        return try {
          // Process cursor using provided source
          source.processCursor(cursor)
        } catch (e: IllegalArgumentException) {
          val tag = QueryLogTag.tag()
          if (Log.isLoggable(tag, Log.WARN)) {
            "Cursor data was badly formed".chunked(4064 - tag.length).forEach { Log.w(tag, it, e) }
          }
          source.defaultValue()
        }
      } finally {
        cursor.close()
      }
    } catch (e: IllegalArgumentException) {
      val tag = QueryLogTag.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        "Cursor query failed".chunked(4064 - tag.length).forEach { Log.w(tag, it, e) }
      }
      return source.defaultValue()
    } catch (e: SQLiteException) {
      val tag = QueryLogTag.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        "Cursor query failed".chunked(4064 - tag.length).forEach { Log.w(tag, it, e) }
      }
      return source.defaultValue()
    }
  }
}
