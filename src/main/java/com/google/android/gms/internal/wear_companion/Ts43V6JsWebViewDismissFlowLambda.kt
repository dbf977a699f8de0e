package com.google.android.gms.internal.wear_companion

import esim.flow.UserAbort
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `dismissFlow` callback of [Ts43V6JsWebViewCallbackImpl]'s JS object. */
internal class Ts43V6JsWebViewDismissFlowLambda(val parent: Ts43V6JsWebViewCallbackImpl) : suspend (CoroutineScope) -> Unit {
  /**
   * V6 names this callback dismissFlow, but it still sends UserAbort.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the UserAbort event.
    parent.eventChannel.sendEvent(UserAbort)
  }
}
