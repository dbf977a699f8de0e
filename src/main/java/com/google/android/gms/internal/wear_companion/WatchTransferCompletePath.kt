package com.google.android.gms.internal.wear_companion

/** The message path on which the watch reports the user's answer to a pending watch transfer. */
enum class WatchTransferCompletePath(val path: String) {
    COMPLETE("/phone_switching/transfer_complete"),
}
