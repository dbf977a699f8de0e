package com.google.android.gms.internal.wear_companion

import android.net.Uri

/** Runs one query of the phone's calendar provider through [CalendarContentResolver]. */
object ContentQueryHelper {
  suspend fun query(
    resolver: CalendarContentResolver,
    uri: Uri,
    source: CursorSource,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
  ): Any? = resolver.queryAndProcess(uri, source, projection, selection, selectionArgs, sortOrder)
}
