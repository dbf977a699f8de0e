package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration

internal object FastPathRequestFilter : Function1<SyncRequest, Any> {
    override fun invoke(request: SyncRequest): Any {
        // SyncData with VOLUME_UPDATE gets the handler's update interval. Every other request gets
        // Duration.ZERO.
        val duration = if (request is SyncData && request.type === UpdateReason.VOLUME_UPDATE) {
            MediaControlDataSyncHandler.getUpdateIntervalMillis()
        } else
            Duration.ZERO
        return duration
    }
}
