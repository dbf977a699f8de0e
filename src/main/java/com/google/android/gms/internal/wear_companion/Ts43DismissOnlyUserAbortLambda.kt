package com.google.android.gms.internal.wear_companion

import esim.flow.UserAbort
import esim.flow.sendEvent

/** Coroutine body of the `userAbort` callback of [Ts43DismissOnlyCallbackImpl]'s JS object. */
internal class Ts43DismissOnlyUserAbortLambda(val parent: Ts43DismissOnlyCallbackImpl) {
  /**
   * Takes no arguments, so every call sends the identical UserAbort event.
   */
  suspend operator fun invoke() {
    // Send the UserAbort event.
    parent.eventChannel.sendEvent(UserAbort)
  }
}
