package com.google.android.gms.internal.wear_companion

/**
 * A sync request carrying a MediaValue snapshot and its UpdateReason.
 */
data class SyncData(
    val media: MediaValue,
    val type: UpdateReason,
) : SyncRequest()
