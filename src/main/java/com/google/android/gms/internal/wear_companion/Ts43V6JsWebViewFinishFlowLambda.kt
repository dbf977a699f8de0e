package com.google.android.gms.internal.wear_companion

import esim.flow.Finished
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `finishFlow` callback of [Ts43V6JsWebViewCallbackImpl]'s JS object. */
internal class Ts43V6JsWebViewFinishFlowLambda(val parent: Ts43V6JsWebViewCallbackImpl) : suspend (CoroutineScope) -> Unit {
  /**
   * Unlike finish, finishFlow has no minutes, so Finished never carries a schedule.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the Finished event with no schedule.
    parent.eventChannel.sendEvent(Finished(null))
  }
}
