/*
 * Receives the outcome of the activation-code fetch started by FiFetchActivationCodeStep and turns
 * it into step status. A failed future arrives in onFailure and becomes UNKNOWN_FAILURE. A
 * response goes through onSuccess to handleFetchResult, which logs it and then maps each listed
 * result code to the matching FetchActivationCodeStep.Status through the step's companion helpers.
 * On SUCCESS it also stores the activation code in the step's ActivationCodeState and finishes the
 * setup navigator if that navigator is still valid.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.provisioning.fi.FetchActivationCodeStep
import com.google.common.util.concurrent.FutureCallback
import esim.activation.ActivationCodeState

/**
 * Holds one step and posts every status change back to it. The step creates one instance and
 * passes it to each fetch it starts.
 */
class ActivationCodeFetchCallback(private val step: FiFetchActivationCodeStep)
    : FutureCallback<FetchResponse> {
    /**
     * Any failed future posts UNKNOWN_FAILURE before logging, whatever the throwable is. The
     * throwable is attached to each logged chunk.
     */
    override fun onFailure(t: Throwable) {
        FiFetchActivationCodeStep.postStatusFor(
            step,
            FetchActivationCodeStep.Status.UNKNOWN_FAILURE
        )
        val logTags = FiFetchActivationCodeStep.logTags
        if (Log.isLoggable(logTags[0], Log.ERROR)) {
            // Long messages are split so that each log line stays within the size limit.
            for (chunk in "Failed to connect to Fi service"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                Log.e(logTags[0], logTags[1] + " " + chunk, t)
            }
        }
    }

    /**
     * A null result is passed on unchanged. handleFetchResult logs it as an error but posts no
     * status for it.
     */
    override fun onSuccess(result: FetchResponse?) {
        handleFetchResult(result)
    }

    fun handleFetchResult(fetchResponse: FetchResponse?) {
        val logTags = FiFetchActivationCodeStep.logTags
        // A null response makes the safe call yield null, which is not SUCCESS. It therefore takes
        // the error branch and logs "error code is null".
        if (fetchResponse?.resultCode == FetchResultCode.SUCCESS) {
            if (Log.isLoggable(logTags[0], Log.INFO)) {
                for (chunk in "Successfully fetched activation code from Fi service"
                    .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                    Log.i(logTags[0], logTags[1] + " " + chunk)
                }
            }
        } else {
            if (Log.isLoggable(logTags[0], Log.ERROR)) {
                for (chunk in ("Failed to fetch activation code from Fi service " +
                        ", error code is " +
                        fetchResponse?.resultCode)
                    .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                    Log.e(logTags[0], logTags[1] + " " + chunk)
                }
            }
        }


        // Logging above runs for every outcome first; only this dispatch changes the status.
        when (fetchResponse?.resultCode) {
            FetchResultCode.SUCCESS -> {
                // SUCCESS is posted before the code is stored and before the navigator is checked.
                // The status therefore changes even when the navigator turns out to be
                // invalidated.
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.SUCCESS
                )
                val provisioningState: ActivationCodeState = step.getProvisioningState()
                // The !! cannot throw here, because reaching this branch means resultCode equalled
                // SUCCESS, and that needs a non-null response.
                provisioningState.setActivationCode(fetchResponse!!.simActivationCode)
                val stepCompletionProvider =
                    FiFetchActivationCodeStep.getStepCompletionProvider(step)
                // finish is called only while the navigator is still valid. Otherwise the only
                // effect is an error log.
                if (stepCompletionProvider.isValid()) {
                    stepCompletionProvider.finish()
                } else {
                    if (Log.isLoggable(logTags[0], Log.ERROR)) {
                        for (chunk in "StepCompletionProvider is already invalidated"
                            .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                            Log.e(logTags[0], logTags[1] + " " + chunk)
                        }
                    }
                }
            }
            FetchResultCode.UNSUPPORTED_CARRIER_APP_VERSION ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.UNSUPPORTED_CARRIER_APP_VERSION
                )
            FetchResultCode.UNSUPPORTED_WEAR_COMPANION_APP_VERSION ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.UNSUPPORTED_WEAR_COMPANION_APP_VERSION
                )
            FetchResultCode.UNSUPPORTED_DEVICE_BUILD_VERSION ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.UNSUPPORTED_DEVICE_BUILD_VERSION
                )
            FetchResultCode.TOO_MANY_DEVICES ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.TOO_MANY_DEVICES
                )
            FetchResultCode.PHONE_ALREADY_PAIRED ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.PHONE_ALREADY_PAIRED
                )
            FetchResultCode.PHONE_SERVICE_NOT_ACTIVE ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.PHONE_SERVICE_NOT_ACTIVE
                )
            FetchResultCode.UNSUPPORTED_PLAN ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.UNSUPPORTED_PLAN
                )
            // Codes not listed here, and a null response, fall to the empty else. That branch
            // posts nothing, so the last posted status, IN_PROGRESS after
            // startFetchingActivationCode, stays in place.
            FetchResultCode.UNKNOWN_FAILURE ->
                FiFetchActivationCodeStep.postStatusFor(
                    step,
                    FetchActivationCodeStep.Status.UNKNOWN_FAILURE
                )
            else -> {}
        }
    }

}
