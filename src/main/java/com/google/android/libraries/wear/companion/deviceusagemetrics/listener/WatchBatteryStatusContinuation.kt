/*
 * Resume state for isWatchBatteryStatusSatisfied. Unlike its sibling continuations, it keeps the
 * incoming Result in input, not in result. It then sets the sign bit of stateLabel and calls back
 * with null as the first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WatchBatteryStatusContinuation(
  private val syncWorker: DeviceUsageMetricsSyncWorker,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var result: Any? = null
  var input: Result<Any?> = Result.success(null)
  var stateLabel = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.input = result
    stateLabel = stateLabel or Int.MIN_VALUE
    return syncWorker.isWatchBatteryStatusSatisfied(null, this)
  }
}
