package com.google.android.gms.internal.wear_companion.dismissal

import com.google.android.gms.internal.wear_companion.DataClientReader
import com.google.android.gms.internal.wear_companion.DataItemQueryResult

/**
 * This phone's data item at the exact [path], as the dismissal syncer reads it (imported there, so
 * it stands before the package's prefix query of the same name).
 */
internal suspend fun DataClientReader.getDataItems(path: String): DataItemQueryResult =
  getLocalDataItem(path)
