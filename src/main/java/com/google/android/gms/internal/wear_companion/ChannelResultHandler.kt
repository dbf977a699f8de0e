/*
 * Turns a channel-open result into controller state and a completed deferred. A failure is logged,
 * completes the deferred with FAILURE and launches a failure emitter on the main scope. A success
 * stores the reader and writer on the controller, starts its subscription and collector, then
 * completes with SUCCESS.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableDeferred
import result.Result

/** Handles the outcome of opening the watch face editing channel. */
internal class ChannelResultHandler(
  private val resultCallback: CompletableDeferred<Any?>,
  private val controller: WatchFaceEditingChannelControllerImpl
) : Function1<Result<IO?>, Unit> {
  override fun invoke(result: Result<IO?>) {
    handleResult(result.value)
  }

  fun handleResult(value: Any?) {
    Result.failureValue(value)?.let { failure ->
      val error = failure as ChannelError
      val tag = WatchFaceEditingChannelControllerImpl.getLogTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val errorMessage = "error during Channel communication: $error. Stopping"
        val chunkSize = 4064 - tag.length
        errorMessage.chunked(chunkSize).forEach { Log.e(tag, it) }
      }
      resultCallback.complete(SuccessOrFailure.FAILURE)
      controller.mainScope.launch { com.google.android.gms.internal.wear_companion.ChannelFailedEmitter() }
    }
    if (Result.isSuccess(value)) {
      val io = value as IO
      val tag = WatchFaceEditingChannelControllerImpl.getLogTag()
      if (Log.isLoggable(tag, Log.INFO)) {
        val message = "connected"
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { Log.i(tag, it) }
      }
      // The streams go onto the controller before subscribing and launching the collector, and a
      // fresh requests Job is set before the collector starts.
      controller.protoReader = io.reader
      controller.protoWriter = io.writer
      controller.subscribeToProtoReader()
      controller.requestsJob = Job()
      controller.setCollectJob(controller.launchCollector(controller.getIoScope()))
      // Completing last means a waiter resumes only once the streams and collector are in place.
      resultCallback.complete(SuccessOrFailure.SUCCESS)
    }
  }
}
