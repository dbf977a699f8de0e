/*
 * Decides whether the watch supports lock screen configuration by reading a snapshot data item. A
 * missing or unparseable item counts as unsupported. Otherwise the answer is whether the
 * WatchSettingList lists any supported type.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.companion.WatchSettingList

internal class SupportedCheckLambda(private val dataItem: DataItemSnapshot?) {
    suspend operator fun invoke(): Boolean {
        // A null snapshot means the item was not found, so the check returns false rather than
        // throwing.
        if (dataItem == null) {
            // Messages are logged in chunks so that tag and text stay within 4064 characters.
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Could not find supported lock screens data item"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it) }
            }

            return false
        }

        val lockScreenSettings: WatchSettingList

        // Both failure paths log at ERROR and return false, which callers cannot tell apart from
        // an empty list.
        try {
            lockScreenSettings = WatchSettingList.parseFrom(
            dataItem.payload)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Could not parse lock screens data item"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it) }
            }

            return false
        }

        // An empty supportedLockScreenTypesList gives false, and one or more entries give true.
        // The types themselves are not inspected.
        val isSupported = lockScreenSettings.supportedLockScreenTypesList.isNotEmpty()

        if (Log.isLoggable(TAG, Log.INFO)) {
            "Is configuration supported: $isSupported"
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }

        return isSupported
    }
}
