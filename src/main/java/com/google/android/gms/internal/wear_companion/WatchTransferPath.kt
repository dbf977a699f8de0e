package com.google.android.gms.internal.wear_companion

/** The message path of the phone's watch transfer request (the watch answers with a WatchTransferResponse). */
enum class WatchTransferPath(val path: String) {
    TRANSFER("/phone_switching/transfer_request"),
}
