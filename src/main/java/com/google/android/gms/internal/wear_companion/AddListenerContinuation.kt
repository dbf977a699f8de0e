/*
 * Continuation that, on each resume, stores the resume value, sets a flag in stateLabel and calls
 * consentManager.addConsentListener again with a null first argument and itself as the
 * continuation.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddListenerContinuation(
  val consentManager: ConsentManager,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var stateLabel = 0

  var pendingResult: Any? = null

  override fun invokeSuspend(result: Any?): Any? {
    pendingResult = result
    // OR with Int.MIN_VALUE sets only the sign bit and keeps the other bits, so 1 becomes
    // Int.MIN_VALUE + 1.
    stateLabel = stateLabel or Int.MIN_VALUE
    val m = consentManager.addConsentListener(null, this)
    return if (m === COROUTINE_SUSPENDED) m else kotlin.Result.success(m)
  }
}
