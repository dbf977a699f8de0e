/*
 * Polls the peer for check-in status until owner.runningFlag is set, turning the first final
 * answer into the step's result. Each round waits 60 s, sends a request on the REQUEST path within
 * scope, then waits at most 60 s more for the reply, so one round can take about 120 s. Success,
 * failure or no reply sets runningFlag and the status; STARTED and any other status leave the flag
 * clear, so polling repeats.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import setupstep.SetupStep

internal suspend fun BlockForCheckInCoroutine(owner: GmsCheckInSetupStepImpl, scope: CoroutineScope) {
    while (!owner.runningFlag.get()) {
        delay(60000L)
        GmsCheckInSetupStepImpl.logger.info(CheckInRequestLogMessage)
        val pingPromise =
            scope.async {
                var job = MessageSenderDefaults.sendMessageSuspend(
                    owner.messageSender,
                    owner.peerId,
                    GmsCheckInPath.REQUEST.path
                )
                job
            }
        // withTimeoutOrNull gives null after 60000 ms without a reply, which leads to the
        // not-responding branch below.
        val response: ByteArray? = withTimeoutOrNull(60000L) { pingPromise.await() } as ByteArray?
        if (response != null) {
            val functionalResponse: GmsCheckInResponse = GmsCheckInResponse.parseFrom(response);
            when (functionalResponse.status) {
                // STARTED_NON_BLOCKING ends polling with Success, just like FINISHED_SUCCESS.
                GmsCheckInStatus.FINISHED_SUCCESS, GmsCheckInStatus.STARTED_NON_BLOCKING -> {
                    GmsCheckInSetupStepImpl.logger.info(CheckInPingSuccessLogMessage(functionalResponse))
                    owner.runningFlag.set(true)
                    owner.setStatus(SetupStep.RequestResult.Success)
                }

                GmsCheckInStatus.FINISHED_FAILURE, GmsCheckInStatus.UNKNOWN -> {
                    GmsCheckInSetupStepImpl.logger.warn(CheckInPingFailureLogMessage(functionalResponse))
                    owner.runningFlag.set(true)
                    owner.setStatus(SetupStep.RequestResult.Failure)
                }

                GmsCheckInStatus.STARTED -> {
                    GmsCheckInSetupStepImpl.logger.info(CheckInStartedPingMessage)
                    // Keep polling until the check in has finished
                }

                else -> {
                    GmsCheckInSetupStepImpl.logger.warn(CheckInUnexpectedPingResponseMessage)
                }
            }
        } else {
            GmsCheckInSetupStepImpl.logger.warn(PingNotRespondingLogMessage)

            // With no reply, owner.messenger is removed as the UPDATE path handler before the step
            // is marked finished as failed.
            owner.messageReceiver.unregisterHandler(GmsCheckInPath.UPDATE.path, owner.messenger)
            owner.runningFlag.set(true)
            owner.setStatus(SetupStep.RequestResult.Failure)
        }
    }
}
