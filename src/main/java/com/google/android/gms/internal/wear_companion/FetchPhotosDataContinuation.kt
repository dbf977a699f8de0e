@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume point for fetchPhotosData. It keeps the last result and the state bits that the owner
 * reads when it re-enters.
 */
internal class FetchPhotosDataContinuation(
  private val owner: WatchFacesModelImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  var stateBits: Int = 0
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the owner's state machine that this is a resumed call.
    this.stateBits = this.stateBits or Int.MIN_VALUE
    return owner.fetchPhotosData(this)
  }
}
