/*
 * Maps a sync request to a delay: a SyncDataRequest of type VOLUME_UPDATE gets
 * MediaDataItemHandler.updateIntervalMillis, and every other request gets Duration.ZERO.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration

internal object FastPathRequestFilter : Function1<SyncRequest, Duration> {
    override fun invoke(request: SyncRequest): Duration {
        val duration = if (request is SyncDataRequest && request.type === SyncType.VOLUME_UPDATE) {
            MediaDataItemHandler.updateIntervalMillis
        } else
            Duration.ZERO
        return duration
    }
}
