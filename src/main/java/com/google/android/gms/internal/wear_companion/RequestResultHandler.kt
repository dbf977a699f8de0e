package com.google.android.gms.internal.wear_companion

import setupstep.SetupStep

/**
 * Callback for the GMS Check In result. The first result marks the step as finished, cancels the
 * timeout job if it is active and sets the status.
 *
 * @param owner The GMS Check In step that receives the requestResult
 */
internal class RequestResultHandler(private val owner: GmsCheckInSetupStepImpl) : (SetupStep.RequestResult) -> Unit {
    /**
     * Only the first result while runningFlag is clear counts; later results, including those
     * after the ping loop has finished, are ignored.
     */
    override fun invoke(requestResult: SetupStep.RequestResult) {
        // The Check In step has not finished but has its requestResult.
        if (!owner.runningFlag.get()) {
            owner.runningFlag.set(true)
            if (owner.isTimeoutJobActive()){
                owner.timeoutJob?.cancel()
            }
            owner.setStatus(requestResult)
        }
    }
}
