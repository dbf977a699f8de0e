package com.google.android.gms.internal.wear_companion

import esim.flow.UserAbort
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `userAbort` callback of [Ts43JsWebViewCallbackImpl]'s JS object. */
internal class Ts43JsWebViewUserAbortLambda(val parent: Ts43JsWebViewCallbackImpl) : suspend (CoroutineScope) -> Unit {
  /**
   * Sends the same UserAbort object as the dismiss-only callback's userAbort.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the UserAbort event.
    parent.eventChannel.sendEvent(UserAbort)
  }
}
