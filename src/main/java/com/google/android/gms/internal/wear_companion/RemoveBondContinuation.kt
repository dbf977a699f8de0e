/*
 * Holds the suspended state of the owner's removeBond between resumptions. On resume it stores the
 * delivered result, sets the sign bit of label to mark a resumption, and re-enters removeBond with
 * itself as the continuation.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RemoveBondContinuation(
  @JvmField val owner: BluetoothWatchPairingStep,
  completion: Continuation<Any?>?
) :
  ContinuationImpl(completion) {
  @JvmField
  var label = 0
  @JvmField
  var result: Any? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return owner.removeBond(this)
  }
}
