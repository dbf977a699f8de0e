/*
 * Turns a pairing outcome into a RePairResult whose success flag mirrors that outcome, then stores
 * it in the shared reference and in the state store.
 */
package com.google.android.libraries.wear.companion.watch.impl

import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlin.jvm.internal.Ref
import pairedwatch.RePairResult

internal class PairingResultHandler(
  val resultRef: Ref.ObjectRef<RePairResult>,
  val callback: StateStore<RePairResult>,
) : (SuccessOrFailure) -> Unit {
  override fun invoke(result: SuccessOrFailure) {
    // Any outcome that is not a success maps to success = false, and no error detail is carried
    // over.
    val repairResult =
      if (result.isSuccess()) {
        RePairResult(success = true)
      } else {
        RePairResult(success = false)
      }
    resultRef.element = repairResult
    callback.setValue(repairResult)
  }
}
