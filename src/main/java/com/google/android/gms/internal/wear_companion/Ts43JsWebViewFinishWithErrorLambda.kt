package com.google.android.gms.internal.wear_companion

import esim.flow.Error
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `finishWithError` callback of [Ts43JsWebViewCallbackImpl]'s JS object. */
internal class Ts43JsWebViewFinishWithErrorLambda(
  val parent: Ts43JsWebViewCallbackImpl,
  val errorMessage: String?,
) : suspend (CoroutineScope) -> Unit {
  /**
   * A null message is sent as an empty string, so Error never gets null.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the error message with the Error event.
    parent.eventChannel.sendEvent(Error(errorMessage ?: ""))
  }
}
