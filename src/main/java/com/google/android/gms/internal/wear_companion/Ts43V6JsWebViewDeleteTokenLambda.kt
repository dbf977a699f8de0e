package com.google.android.gms.internal.wear_companion

import esim.flow.DeleteToken
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `deleteToken` callback of [Ts43V6JsWebViewCallbackImpl]'s JS object. */
internal class Ts43V6JsWebViewDeleteTokenLambda(val parent: Ts43V6JsWebViewCallbackImpl) : suspend (CoroutineScope) -> Unit {
  /**
   * Takes no arguments, so the DeleteToken event carries nothing from the page.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the DeleteToken event.
    parent.eventChannel.sendEvent(DeleteToken)
  }
}
