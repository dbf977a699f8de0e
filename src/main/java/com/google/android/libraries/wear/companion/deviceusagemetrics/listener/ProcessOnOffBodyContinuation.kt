/*
 * Resume state for processOnOffBodyData. The nullable fields hold values that must survive a
 * suspension. invokeSuspend records the incoming Result and sets the sign bit of stateLabel. It
 * then calls back into the worker with null for both leading arguments and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import com.google.android.gms.internal.wear_companion.zzadn
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProcessOnOffBodyContinuation(
  private val syncWorker: DeviceUsageMetricsSyncWorker,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var worker: DeviceUsageMetricsSyncWorker? = null

  var nodeId: String? = null

  var result: Result<Any?> = Result.success(null)

  var stateLabel = 0

  var data: Any? = null

  var nodeIdValue: Any? = null

  var dataItemRecord: zzadn? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    stateLabel = stateLabel or Int.MIN_VALUE
    return syncWorker.processOnOffBodyData(null, null, this)
  }
}
