/*
 * Runs as a coroutine block that reports the result of an activation-code step on the callback's
 * event channel. A code is sent as ProfileReadyWithCode. A missing code is logged as a warning and
 * sent as an Error instead.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esim.flow.Error
import esim.flow.ProfileReadyWithCode
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

internal class ActivationCodeReadyLambda(
    private val activationCode: String?,
    private val callback: Ts43V6JsWebViewCallbackImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null and "" both take the error branch. A string of spaces still counts as a code and is
        // sent.
        if (!activationCode.isNullOrEmpty()) {
            sendEvent(Ts43V6JsWebViewCallbackImpl.getEventChannel(callback), ProfileReadyWithCode(activationCode))
        } else {
            val tags = Ts43V6JsWebViewCallbackImpl.getLogTags()
            if (Log.isLoggable(tags[0], Log.WARN)) {
                // Split the message so that each log line stays within the logcat length limit.
                for (chunk in "Activation code not provided".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                    Log.w(tags[0], tags[1] + " " + chunk)
                }
            }
            sendEvent(Ts43V6JsWebViewCallbackImpl.getEventChannel(callback), Error(""))
        }
    }
}
