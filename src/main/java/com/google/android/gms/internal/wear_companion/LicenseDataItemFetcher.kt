package com.google.android.gms.internal.wear_companion

import result.Result2

/** Fetches one of a watch's licenses data items, asking the watch for it when none is stored. */
interface LicenseDataItemFetcher {
  suspend fun fetchDataItem(request: DataRequest, uri: String): Result2<DataItemSnapshot, Unit>
}
