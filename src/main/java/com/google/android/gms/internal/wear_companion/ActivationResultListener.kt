/*
 * Runs a receive loop over the model's activation event channel while the scope stays active. Each
 * event is logged at info level and then translated into one of two outcomes: a success holding
 * the matching installed profile, or a failure carrying an ActivationError reason. That outcome is
 * written to the model's activation result state. Events of any other type are logged as warnings
 * and dropped, leaving the stored result unchanged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.ActivationError
import com.google.android.libraries.wear.companion.esim.EuiccError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import result.Result2

/**
 * Collects [ActivationResultEvent] from [EsimModel.activationEventChannelProvider]; maps
 * activation outcomes to [Result2] and stores them in [EsimModel.activationResultState].
 */
internal class ActivationResultListener(
  private val model: EsimModel,
  private val scope: CoroutineScope,
) {

  suspend operator fun invoke() {
    while (scope.isActive) {
      // The channel is read from the provider on every pass rather than cached, so each receive
      // uses whatever channel the provider holds at that moment.
      val activationEventChannelOpenChannel = model.activationEventChannelProvider.channel
      val event = activationEventChannelOpenChannel.receive()
      val resultTag = EsimModel.esimLogTags
      if (Log.isLoggable(resultTag[0], Log.INFO)) {
        // Chunk size leaves room for the prefix, one space and the tag; with a 5-character tag and
        // a 10-character prefix each chunk holds 4064 - 10 - 1 - 5 = 4048 characters.
        val maxLength = (4064 - resultTag[1].length) - 1 - resultTag[0].length
        for (chunk in "Received activation result: $event".chunked(size = maxLength)) {
          val msg = "${resultTag[1]} $chunk"
          Log.i(resultTag[0], msg)
        }
      }
      val wrapper: Result2<esim.ProfileInfo, ActivationError>? =
        when (event) {
          is ActivationUpdatedEvent -> {
            val iccid = event.iccid
            // A null cache and an iccid with no match both end in PROFILE_NOT_FOUND; find returns
            // the first profile whose watch iccid equals the event's.
            val installedProfiles = model.installedProfiles.currentValue
            val any = installedProfiles?.find { it.watchProfile.iccid == iccid }
            if (any == null) {
              Result2.failure(ActivationError(ActivationError.Reason.PROFILE_NOT_FOUND))
            } else {
              Result2.success(any)
            }
          }
          is EuiccTimedOut -> {
            Result2.failure(ActivationError(ActivationError.Reason.DEVICE_NOT_FOUND))
          }
          is EuiccRetryable -> {
            Result2.failure(ActivationError(ActivationError.Reason.DEVICE_CONNECTION_ERROR))
          }
          is EuiccDenied -> {
            Result2.failure(ActivationError(ActivationError.Reason.SERVER_ERROR))
          }
          is EuiccCancelled -> {
            Result2.failure(ActivationError(ActivationError.Reason.CELLULAR_DATA_REQUIRED))
          }
          is UserAuthenticationEvent,
          is AuthenticationErrorEvent -> {
            Result2.failure(ActivationError(ActivationError.Reason.AUTHENTICATION_REQUIRED))
          }
          is EuiccError2 -> {
            // The raw detailed code is turned into an EuiccError, which is logged and then carried
            // inside the EUICC_ERROR failure.
            val of =
              EuiccError.fromCode(event.detailedCode)
            val logTag = EsimModel.esimLogTags
            if (Log.isLoggable(logTag[0], Log.WARN)) {
              val maxLength = (4064 - logTag[1].length) - 1 - logTag[0].length
              val reason = of.reason
              val detailedCode = of.detailedCode
              val logMsg = "Euicc failed with Reason code: ${reason}, Detail code: $detailedCode"
              for (chunk in logMsg.chunked(size = maxLength)) {
                val msg = "${logTag[1]} $chunk"
                Log.w(logTag[0], msg)
              }
            }
            Result2.failure(ActivationError(ActivationError.Reason.EUICC_ERROR, of))
          }
          is EuiccPending -> {
            Result2.failure(ActivationError(ActivationError.Reason.INTERNAL_FAILURE))
          }
          else -> {
            val logTag = EsimModel.esimLogTags
            if (Log.isLoggable(logTag[0], Log.WARN)) {
              val maxLength = (4064 - logTag[1].length) - 1 - logTag[0].length
              val logMsg =
                "Ignoring unexpected OdsaManager result $event on activation result channel"
              for (chunk in logMsg.chunked(size = maxLength)) {
                val msg = "${logTag[1]} $chunk"
                Log.w(logTag[0], msg)
              }
            }
            // Null marks an ignored event; the check below skips the state write for it.
            null
          }
        }

      if (wrapper != null) {
        model.activationResultState.setValue(wrapper)
      }
    }
  }
}
