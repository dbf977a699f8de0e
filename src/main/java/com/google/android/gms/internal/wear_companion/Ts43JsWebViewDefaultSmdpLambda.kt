package com.google.android.gms.internal.wear_companion

import android.util.Log
import esim.flow.Error
import esim.flow.ProfileReadyWithSmdp
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the `profileAvailableWithDefaultSmdp` callback of
 * [Ts43JsWebViewCallbackImpl]'s JS object.
 */
internal class Ts43JsWebViewDefaultSmdpLambda(
  val activationCode: String?,
  val parent: Ts43JsWebViewCallbackImpl,
  val smdpAddress: String?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // If `activationCode` is null or empty, log a warning and send an Error event.
    if (activationCode.isNullOrEmpty()) {
      // These logTags belong to Ts43JsWebViewCallbackImpl, so the warning uses its tag and prefix.
      Ts43JsWebViewCallbackImpl.logTags.apply {
        // Chunks are sized as 4064 minus the prefix, one space and the tag. A 10-character tag and
        // a 20-character prefix give 4033.
        if (Log.isLoggable(get(0), Log.WARN)) {
          // Split the message so that each log line fits the log buffer.
          "SM-DP address not provided".chunked(4064 - get(1).length - 1 - get(0).length).forEach {
            Log.w(get(0), "${get(1)} $it")
          }
        }
      }
      // The Error event is sent even when logging is off, always with an empty message.
      parent.eventChannel.sendEvent(Error(""))
    } else {
      // Send the activation code and smdpAddress with the ProfileReadyWithSmdp event.
      // A null `smdpAddress` is sent as an empty string.
      parent.eventChannel.sendEvent(
        ProfileReadyWithSmdp(activationCode, smdpAddress ?: "")
      )
    }
  }
}
