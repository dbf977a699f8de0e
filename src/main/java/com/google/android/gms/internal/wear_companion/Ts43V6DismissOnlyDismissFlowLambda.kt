package com.google.android.gms.internal.wear_companion

import esim.flow.UserAbort
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `dismissFlow` callback of [Ts43V6DismissOnlyCallbackImpl]'s JS object. */
internal class Ts43V6DismissOnlyDismissFlowLambda(val parent: Ts43V6DismissOnlyCallbackImpl) : suspend (CoroutineScope) -> Unit {
  /**
   * Here dismissFlow sends UserAbort, the same event the full V6 callback's dismissFlow sends.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the UserAbort event.
    parent.eventChannel.sendEvent(UserAbort)
  }
}
