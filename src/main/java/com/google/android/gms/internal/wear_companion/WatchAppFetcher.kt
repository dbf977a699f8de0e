/*
 * Reads the data item stored under WatchAppsLog.PREFIX plus the key and converts it, with its
 * assets, into AppData.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun WatchAppsModelImpl.fetchWatchApp(appKey: String): AppData? =
    dataClientReader
        .getDataItem(WatchAppsLog.PREFIX + appKey)
        .map { dataItem ->
            if (dataItem == null) {
                // No stored item yields null.
                return@map null
            }

            val watchAppInfo = WatchAppInfo.parseFrom(dataItem.data)
            convertToApp(watchAppInfo, dataItem.assets)
        }
