/*
 * Sends the status request to the peer and passes the first reply to the owner's status handler.
 * Each attempt is bounded by the shared timeout. After two attempts with no reply, the step is
 * marked failed with an unknown error, and the failure is logged with an invalid-status code.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** Asks the watch for its OTA status, trying twice before reporting an error. */
internal class SendStatusRequestCoroutine(
    private val owner: DayZeroOtaSetupStepImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        DayZeroOtaSetupStepImpl.logger.debug {
            "Sending OTA status request. Current status is ${owner.statusFlow.currentValue}."
        }
        // Two attempts, retry 0 and 1; a reply returns early and skips the failure path.
        for (retry in 0..1) {
            // withTimeoutOrNull gives null when the send overruns the timeout, which counts as no
            // reply.
            val resp = withTimeoutOrNull(DayZeroOtaSetupStepImpl.timeout) {
                owner.messageClientSender.sendMessageSuspend(
                    owner.peerId,
                    OtaPaths.statusRequest.path,
                )
            }
            if (resp != null) {
                owner.handleStatusMessage(resp)
                return
            } else {
                DayZeroOtaSetupStepImpl.logger.debug(NoResponseRetryMessage)
            }
        }
        DayZeroOtaSetupStepImpl.logger.warn(StatusRequestFailedMessage)
        owner.statusHolder.set(DayZeroOtaSetupStep.Status.Failed(DayZeroOtaSetupStep.Error.UNKNOWN))
        owner.setupLogger.callWithDefaults(owner, SetupErrorCode.INVALID_STATUS_ERROR)
    }
}
