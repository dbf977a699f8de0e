package com.google.android.gms.internal.wear_companion

import esim.flow.Finished
import esim.flow.sendEvent

/** Coroutine body of the `finishFlow` callback of [Ts43V6JsWebViewCallbackImpl]'s JS object. */
internal class Ts43V6JsWebViewFinishFlowLambda(val parent: Ts43V6JsWebViewCallbackImpl) {
  /**
   * Unlike finish, finishFlow has no minutes, so Finished never carries a schedule.
   */
  suspend operator fun invoke() {
    // Send the Finished event with no schedule.
    parent.eventChannel.sendEvent(Finished(null))
  }
}
