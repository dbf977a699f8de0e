/*
 * Holds the state of a suspended downloadProfile call between resumptions. invokeSuspend records
 * the resumed result, sets the high bit of label and calls downloadProfile again with this object
 * as continuation. savedModel and savedRequest keep values across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import download.request.DownloadRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Coroutine continuation (label bit 31 set) for [EsimModel.downloadProfile]. */
internal class DownloadProfileContinuation(
  private val model: EsimModel,
  continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  internal var result: Result<Any?>? = null
  internal var label: Int = 0
  // Values kept across suspension by the download state machine.
  internal var savedModel: EsimModel? = null
  internal var savedRequest: DownloadRequest? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Int.MIN_VALUE is bit 31, so this sets that bit without disturbing the lower label bits.
    label = label or Int.MIN_VALUE

    return model.downloadProfile(
      activationCodeProfile = null,
      source = null,
      hasCellularAccess = false,
      cellularEnabled = false,
      continuation = this,
    )
  }
}
