@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume point for maybeFetchAndListen. It keeps the model and the last result so the method can
 * continue after suspending.
 */
internal class MaybeFetchAndListenContinuation(
  private val owner: WatchFacesModelImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  var stateBits: Int = 0
  var model: WatchFacesModelImpl? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the owner's state machine that this is a resumed call.
    this.stateBits = this.stateBits or Int.MIN_VALUE
    return owner.maybeFetchAndListen(this)
  }
}
