/*
 * Holds the suspended state of getWatchFaceImplFromPayload so the call can be resumed.
 * invokeSuspend saves the outcome, marks the call as resumed, and re-enters that method with this
 * continuation and a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WatchFaceFromPayloadContinuation(
  private val owner: WatchFacesModelImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var savedValue: Any? = null
  var result: Result<Any?> = Result.success(null)
  var stateBits: Int = 0
  var model: WatchFacesModelImpl? = null
  var payload: UpdatedWatchFaceDataItemPayload? = null
  var payloadData: PayloadWatchFaceEntry? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The result is saved before re-entry so the resumed call can see the value it was waiting
    // for.
    this.result = result
    // The sign bit tells the owner's state machine that this is a resumed call.
    this.stateBits = this.stateBits or Int.MIN_VALUE
    return owner.getWatchFaceImplFromPayload(null, this)
  }
}
