package com.google.android.gms.internal.wear_companion

/**
 * A sync request carrying a MediaState snapshot and its UpdateReason.
 */
data class SyncData(
    val media: MediaState,
    val type: UpdateReason,
) : SyncRequest()
