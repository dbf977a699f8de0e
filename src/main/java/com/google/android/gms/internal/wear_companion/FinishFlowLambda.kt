/*
 * Sends a Finished event on the callback's channel, carrying an optional repeat schedule built
 * from the given minutes.
 */
package com.google.android.gms.internal.wear_companion

import esim.flow.Finished
import esim.flow.sendEvent
import esim.provisioning.PeriodicSchedule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

internal class FinishFlowLambda(
    private val minutes: Int,
    private val callback: Ts43V6JsWebViewCallbackImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var schedule: PeriodicSchedule? = null
        // Zero or negative minutes send Finished(null). For example, 5 minutes becomes
        // PeriodicSchedule(300).
        if (minutes > 0) {
            val toSeconds = TimeUnit.MINUTES.toSeconds(minutes.toLong())
            schedule = PeriodicSchedule(toSeconds)
        }
        sendEvent(Ts43V6JsWebViewCallbackImpl.getEventChannel(callback), Finished(schedule))
    }
}
