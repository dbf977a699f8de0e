package com.google.android.gms.internal.wear_companion

import android.util.Log
import esim.flow.Error
import esim.flow.ProfileReadyWithCode
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the `profileAvailableWithActivationCode` callback of
 * [Ts43JsWebViewCallbackImpl]'s JS object.
 */
internal class Ts43JsWebViewActivationCodeLambda(
  val activationCode: String?,
  val parent: Ts43JsWebViewCallbackImpl,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // If the activation code is null or empty, log a warning and send an Error event.
    if (activationCode.isNullOrEmpty()) {
      // Index 0 is the log tag and index 1 is the prefix written before each chunk.
      Ts43JsWebViewCallbackImpl.logTags.apply {
        // Tag, prefix, one space and a chunk total at most 4064 characters. With a 10-character
        // tag and a 20-character prefix, chunks are 4033 long.
        if (Log.isLoggable(get(0), Log.WARN)) {
          // Split the message so that each log line fits the log buffer.
          "Activation code not provided".chunked(4064 - get(1).length - 1 - get(0).length).forEach {
            Log.w(get(0), "${get(1)} $it")
          }
        }
      }
      // Null and empty codes both end here, and the error carries an empty message.
      parent.eventChannel.sendEvent(Error(""))
    } else {
      // Send the activation code with the ProfileReadyWithCode event.
      parent.eventChannel.sendEvent(ProfileReadyWithCode(activationCode))
    }
  }
}
