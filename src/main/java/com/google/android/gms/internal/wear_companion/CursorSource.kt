package com.google.android.gms.internal.wear_companion

import android.database.Cursor

/** Turns the rows of a content query into a result; [defaultValue] answers a query that failed. */
interface CursorSource {
  suspend fun processCursor(cursor: Cursor): Any?

  fun defaultValue(): Any?
}
