package com.google.android.gms.internal.wear_companion

import android.net.Uri

/** Queries the phone's calendar provider and hands the cursor to a [CursorSource]. */
interface CalendarContentResolver {
  suspend fun queryAndProcess(
    uri: Uri,
    source: CursorSource,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
  ): Any?

  /** [queryAndProcess], answering the type that [cursorProcessor] gives. */
  @Suppress("UNCHECKED_CAST")
  suspend fun <T> query(
    uri: Uri,
    cursorProcessor: CursorSource,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
  ): T = queryAndProcess(uri, cursorProcessor, projection, selection, selectionArgs, sortOrder) as T
}
