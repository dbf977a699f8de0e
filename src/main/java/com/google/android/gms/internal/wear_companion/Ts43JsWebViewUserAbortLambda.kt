package com.google.android.gms.internal.wear_companion

import esim.flow.UserAbort
import esim.flow.sendEvent

/** Coroutine body of the `userAbort` callback of [Ts43JsWebViewCallbackImpl]'s JS object. */
internal class Ts43JsWebViewUserAbortLambda(val parent: Ts43JsWebViewCallbackImpl) {
  /**
   * Sends the same UserAbort object as the dismiss-only callback's userAbort.
   */
  suspend operator fun invoke() {
    // Send the UserAbort event.
    parent.eventChannel.sendEvent(UserAbort)
  }
}
