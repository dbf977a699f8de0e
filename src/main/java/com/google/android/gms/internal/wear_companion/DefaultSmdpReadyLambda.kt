/*
 * Runs as a coroutine block that reports an SM-DP address on the callback's event channel. A
 * non-empty address is sent as ProfileReadyWithSmdp. A null or empty address is logged as a
 * warning and turned into an Error event.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esim.flow.Error
import esim.flow.ProfileReadyWithSmdp
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

internal class DefaultSmdpReadyLambda(
    private val smdpAddress: String?,
    private val callback: Ts43V6JsWebViewCallbackImpl,
    private val extraInfo: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!smdpAddress.isNullOrEmpty()) {
            // A null extraInfo is sent as an empty string, so this event never carries null.
            sendEvent(
                Ts43V6JsWebViewCallbackImpl.getEventChannel(callback),
                ProfileReadyWithSmdp(smdpAddress, extraInfo ?: ""),
            )
        } else {
            val tags = Ts43V6JsWebViewCallbackImpl.getLogTags()
            if (Log.isLoggable(tags[0], Log.WARN)) {
                // Split the message so that each log line stays within the logcat length limit.
                for (chunk in "SM-DP address not provided".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                    Log.w(tags[0], tags[1] + " " + chunk)
                }
            }
            sendEvent(Ts43V6JsWebViewCallbackImpl.getEventChannel(callback), Error(""))
        }
    }
}
