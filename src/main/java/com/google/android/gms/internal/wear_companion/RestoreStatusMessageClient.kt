/*
 * Sends a restore status code to a paired watch as a serialized RestoreStatusMessage through the
 * retrying message sender. It turns the outcome into SuccessOrFailure and logs any error.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlin.time.Duration.Companion.seconds
import app.setup.SetupLog

class RestoreStatusMessageClient internal constructor(private val messageClientSender: MessageSender) {

  internal suspend fun sendRestoreStatusRequest(
    peerNodeId: String,
    statusCode: RestoreStatusCode,
  ): SuccessOrFailure {
        logger.debugOrVerbose { "Sending $statusCode to watch." }
        // The request gets a 60-second timeout, passed on as 60,000 milliseconds.
        val result =
            messageClientSender.sendRequestWithRetry(
                peerNodeId,
                MessagePath.RestoreStatus.path,
                RestoreStatusMessage.newBuilder().setStatus(statusCode).build().toByteArray(),
                timeoutMs = 60.seconds.inWholeMilliseconds,
            )
        // Only the presence of an exception decides the outcome. A failed send is logged here and
        // reported as FAILURE rather than thrown to the caller.
        val error = result.exceptionOrNull()
        return if (error == null) {
            SuccessOrFailure.SUCCESS
        } else {
            logger.errorWithThrowable(error) {
                "Failed to send watch status request."
            }
            SuccessOrFailure.FAILURE
        }
    }

  companion object {

    internal val logger: TaggedLogger = SetupLog.getLogger().withPrefix("[RestoreStatusMessageClient]")
  }
}
