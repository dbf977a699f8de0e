/*
 * Runs the polling loop that BatteryStatisticsUpdateHandlerImpl launches on its dispatcher. Each
 * pass waits the handler's interval and then asks the handler to send a refresh for its stored
 * nodeId and version. pollCount is shared with the handler, so resetPollCount allows three more
 * passes.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun periodicRefreshCoroutine(
    batteryStatisticsUpdateHandlerImpl: BatteryStatisticsUpdateHandlerImpl,
    coroutineScope: CoroutineScope,
) {
    val tag = BatteryStatisticsUpdateHandlerImpl.TAG
    val batteryStatisticsUpdateHandlerImpl2 = batteryStatisticsUpdateHandlerImpl
    while (coroutineScope.isActive) {
        val andIncrement = batteryStatisticsUpdateHandlerImpl2.pollCount.getAndIncrement()
        // The check happens before any wait. Counts 0, 1 and 2 each lead to a refresh, and count 3
        // ends the loop until the count is reset.
        if (andIncrement >= 3) break

        if (Log.isLoggable(tag, Log.INFO)) {
            val nodeId = batteryStatisticsUpdateHandlerImpl2.nodeId
            val updateIntervalInMillis =
                batteryStatisticsUpdateHandlerImpl2.updateIntervalInMillis

            val msg = "Polling request scheduled for watch- $nodeId for interval- $updateIntervalInMillis".chunked(4064 - tag.length)
            msg.forEach { Log.i(tag, it) }
        }

        // The interval is read again on every pass. Because delay is cancellable, cancelling the
        // job during the wait sends no further refresh.
        delay(batteryStatisticsUpdateHandlerImpl2.updateIntervalInMillis)

        batteryStatisticsUpdateHandlerImpl2.requestRefresh(
            batteryStatisticsUpdateHandlerImpl2.nodeId,
            batteryStatisticsUpdateHandlerImpl2.version
        )
    }
}
