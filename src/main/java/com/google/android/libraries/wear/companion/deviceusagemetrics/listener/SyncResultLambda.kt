/*
 * Runs the full sync as a resumable state machine keyed by stateLabel. Label 0 asks whether to
 * reschedule and label 1 fetches the node set. Label 2 starts the node loop, and label 3 resumes
 * after a per-node request. A reschedule answer ends with retry, an empty node set ends with
 * failure, and leaving the loop ends with success. The current node, its listener and the iterator
 * live in fields so the loop can pick up again after each suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import android.util.Log
import androidx.work.ListenableWorker
import com.google.android.gms.internal.wear_companion.zzaeb
import com.google.android.gms.internal.wear_companion.zzaek
import com.google.android.gms.internal.wear_companion.zzaos
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.deviceusagemetrics.common.DeviceUsageMetricsType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Full sync: for every node with the capability, registers a [DataEventListener] and requests
 * the on/off-body data item from it.
 */
internal class SyncResultLambda(
  private val syncWorker: DeviceUsageMetricsSyncWorker,
  completion: Continuation<Any?>?,
) : SuspendLambda(/* arity= */ 2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

  var stateLabel = 0

  /**
   * These are kept in fields rather than locals because the loop suspends after every request; on
   * FAILURE they identify the listener to remove.
   */
  var dataEventListener: Any? = null

  var currentNodeId: Any? = null

  var nodeIterator: Any? = null

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    SyncResultLambda(this.syncWorker, completion as Continuation<Any?>)

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
    (create(scope, completion) as SyncResultLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutineSuspended: Any = COROUTINE_SUSPENDED
    // With a local copy, a state that completes without suspending falls straight through to the
    // next one in the same call. For example, label 0 returning false at once goes directly into
    // state 1.
    var label = this.stateLabel
    // Rethrows when resumed with a failure, so an exception from any awaited call ends the lambda
    // here.
    var outcome: Any? = result.getOrThrow()
    if (label == 0) {
      this.stateLabel = 1
      outcome = syncWorker.shouldReschedulePeriodicSync(this)
      if (outcome === coroutineSuspended) {
        return coroutineSuspended
      }
      label = 1
    }
    if (label == 1) {
      // True ends the run with a retry request to WorkManager, and no node is contacted.
      if (outcome as Boolean) {
        return ListenableWorker.Result.retry()
      }
      val capabilityManager = syncWorker.capabilityManager
      this.stateLabel = 2
      outcome = zzaos.zza(capabilityManager, zzaek.zzg.zzb(), false, this, 2, null)
      if (outcome === coroutineSuspended) {
        return coroutineSuspended
      }
      label = 2
    }
    if (label == 2) {
      // The awaited value is read as the set of node ids.
      val nodeIds = outcome as Set<*>
      // With no node there is nothing to sync, and this is reported as failure, not success.
      if (nodeIds.isEmpty()) {
        return ListenableWorker.Result.failure()
      }
      nodeIterator = nodeIds.iterator()
    }
    // Any later state resumes with the response for the current node.
    var responseReceived = label != 2

    // On a resume at label 3, this iterator is the one stored in state 2. responseReceived is
    // true, so the loop first handles outcome as the current node's response.
    val nodes = nodeIterator as Iterator<*>
    while (true) {
      if (!responseReceived) {
        if (!nodes.hasNext()) {
          break
        }
        // Nodes are handled one at a time, and the next request goes out only after the previous
        // response.
        val nodeId: String = nodes.next() as String
        currentNodeId = nodeId
        dataEventListener = DataEventListener(syncWorker, nodeId)

        // The listener is registered before the request goes out, so a data change for this node
        // that follows the response can be picked up.
        syncWorker.addDataEventListener(nodeId, dataEventListener as DataEventListener)

        val requestSender = syncWorker.deviceUsageMetricsSyncRequestSender
        // Label 3 makes a later resume skip straight to handling this node's response.
        this.stateLabel = 3
        outcome = requestSender.zzb(nodeId, zzaeb.TYPE_ON_OFF_BODY, this)
        if (outcome === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      // Reset so that the next pass sends the next node's request instead of rereading this
      // outcome.
      responseReceived = false
      // SUCCESS leaves the listener registered, because DataEventListener removes itself when the
      // data item arrives. A null outcome falls to the empty branch and is ignored.
      when (outcome as SuccessOrFailure?) {
        SuccessOrFailure.SUCCESS -> {
          val successTag = DeviceUsageMetricsSyncWorker.TAG
          if (Log.isLoggable(successTag, Log.INFO)) {
            val message =
              "Response received for ${DeviceUsageMetricsType.ON_OFF_BODY} - data item update" +
                " operation successful. Waiting for data item sync."
            // Messages are cut into pieces of at most 4064 minus the tag length; a 10-character
            // tag gives chunks of up to 4054 characters.
            for (chunk in message.chunked(4064 - successTag.length)) {
              Log.i(successTag, chunk)
            }
          }
        }
        SuccessOrFailure.FAILURE -> {
          val failureTag = DeviceUsageMetricsSyncWorker.TAG
          if (Log.isLoggable(failureTag, Log.INFO)) {
            val message =
              "Response received for ${DeviceUsageMetricsType.ON_OFF_BODY} - Failed to update" +
                " data item for $currentNodeId"
            for (chunk in message.chunked(4064 - failureTag.length)) {
              Log.i(failureTag, chunk)
            }
          }
          // Only the current node's listener is removed, and the loop moves on to the next node.
          syncWorker.removeDataEventListener(
            currentNodeId as String,
            dataEventListener as DataEventListener,
          )
          continue
        }
        else -> {}
      }
    }
    val tag = DeviceUsageMetricsSyncWorker.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Finished device usage metrics full sync task.".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    // Reached after the last node has been handled.
    return ListenableWorker.Result.success()
  }
}
