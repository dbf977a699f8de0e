/*
 * Resume state for shouldReschedulePeriodicSync. On each resume it stores the incoming Result and
 * sets the sign bit of stateLabel while keeping the lower label bits. It then calls the worker
 * method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ShouldReschedulePeriodicSyncContinuation(
  private val syncWorker: DeviceUsageMetricsSyncWorker,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var result: Result<Any?> = Result.success(null)
  var stateLabel = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    stateLabel = stateLabel or Int.MIN_VALUE
    return syncWorker.shouldReschedulePeriodicSync(this)
  }
}
