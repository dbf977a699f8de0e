package com.google.android.gms.internal.wear_companion

import esim.flow.UserAbort
import esim.flow.sendEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `userAbort` callback of [Ts43DismissOnlyCallbackImpl]'s JS object. */
internal class Ts43DismissOnlyUserAbortLambda(val parent: Ts43DismissOnlyCallbackImpl) : suspend (CoroutineScope) -> Unit {
  /**
   * Takes no arguments, so every call sends the identical UserAbort event.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Send the UserAbort event.
    parent.eventChannel.sendEvent(UserAbort)
  }
}
