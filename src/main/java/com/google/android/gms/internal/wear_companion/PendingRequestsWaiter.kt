/*
 * Suspends until the controller's lastResponseReceived flow reports the last of total requests,
 * then logs that the end request can go out. It must finish before the end request is sent.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.flow.takeWhile

internal class PendingRequestsWaiter(
    private val controller: WatchFaceEditingChannelControllerImpl,
    private val total: Int
) {
    suspend operator fun invoke() {
        // takeWhile stops collecting at the first value of at least total minus one, so with total
        // 3 the values 0 and 1 reach RequestNumberLogger and 2 ends the wait. If that value never
        // arrives, this call never returns.
        controller.lastResponseReceived.takeWhile(PendingCountCheck(total)::invoke).collect(RequestNumberLogger)
        if (Log.isLoggable(
                WatchFaceEditingChannelControllerImpl.logTag,
                if (isUserBuild()) Log.DEBUG else Log.INFO
            )
        ) {
            // Log lines are split into chunks that fit the logcat entry limit.
            for (chunk in "All pending requests received, sending end request to watch"
                .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                Log.d(WatchFaceEditingChannelControllerImpl.logTag, chunk)
            }
        }
    }
}
