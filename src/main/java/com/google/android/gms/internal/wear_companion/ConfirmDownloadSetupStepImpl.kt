/*
 * Runs the setup step that checks which eSIM profile the watch can download before the user
 * confirms. onStepStarted stores the navigator and launches a coroutine that picks an
 * EsimCommunicator request based on the kind of ActivationState. It then maps the result into a
 * Status2 published through statusHolder and the status flow, and copies any carrier name into the
 * shared downloadState. finish() reads that status to decide whether the navigator may advance.
 * onStepStarted must run before finish(), because finish() reads the lateinit navigator.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.ActivationState
import esim.activation.DefaultSmdpSmds
import esim.activation.OperationState
import esim.activation.QrCode
import android.util.Log
import com.google.android.libraries.wear.companion.esim.EuiccError
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep.State
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep.Status as Status2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.StateFlow
import operation.Continue
import esim.provisioning.DownloadProfile
import app.setup.SetupNavigator

class ConfirmDownloadSetupStepImpl(
    private val peerId: String,
    private val esimCommunicator: EsimCommunicator,
    private val provisioningState: ActivationState,
    private val carrierConfig: CarrierConfigurationProvider,
    mainCoroutineDispatcher: MainDispatcherHolder,
    private val stepBuilder: EventLoggerFactory?,
    private val cwEsimBuilder: CwEsimBuilder,
    private val stepCounterFactory: StepViewFactory
) : ConfirmDownloadSetupStep() {

  companion object {
    /**
     * tag[0] is passed to Log as the tag, and tag[1] is put in front of every message line.
     */
    private val LOG_TAG: Array<String> =
        TagValidator.makeTagPair(LogTag.getSetupTag(), "[ConfirmDownloadSetupStep]")
  }

  private val stepListener = EsimLogger(cwEsimBuilder)

  private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  private lateinit var stepCompletionProvider: SetupNavigator

  private var stepBuilder_: ModuleSingleton? = null

  /**
   * Holds null until the launched coroutine sets IN_PROGRESS. Every later state change is written
   * here and seen by collectors of status.
   */
  private val statusHolder: LatestValueStore<Status2?> = LatestValueStore(null)

  override val status: StateFlow<Status2?> = statusHolder.toCurrentFlowable()

  /**
   * Any state that is not an OperationState is available. An OperationState is available only
   * while its operation is a DownloadProfile.
   */
  override fun isAvailable(): Boolean =
    (provisioningState !is OperationState) || (provisioningState.operation is DownloadProfile)

  /**
   * For an OperationState, finish() is blocked only while IN_PROGRESS, so null, CONTINUE and error
   * statuses all pass. Every other state must be exactly AVAILABLE. If the navigator is already
   * invalid, finish() only logs and does not throw.
   */
  override fun finish() {
    if (provisioningState is OperationState) {
      if (statusHolder.value?.state == State.IN_PROGRESS) {
        throw IllegalStateException("Profile check in progress")
      }
    } else if (statusHolder.value?.state != State.AVAILABLE) {
      throw IllegalStateException("Profile unavailable")
    }
    if (stepCompletionProvider.isValid) {
      stepCompletionProvider.finish()
    } else {
        val tag = LOG_TAG
        if (Log.isLoggable(tag[0], Log.ERROR)) {
            val message = "StepCompletionProvider is already invalidated"
            // Splits the message so each line fits a 4064-character budget after the tag, the
            // prefix and the joining space. For example, a 10-character tag and a 20-character
            // prefix give 4064 - 20 - 1 - 10 = 4033 characters per chunk.
            val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
            for (chunk in message.chunked(maxPayloadSize)) {
                Log.e(tag[0], "${tag[1]} $chunk")
            }
        }
    }
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
    if (stepBuilder != null) {
      // Only builds the event; no counter is recorded here
      stepListener.build()
    }

    val listener = stepCounterFactory.createStepView(this)
    if (listener != null) {
      // An event logger is created only when a step view exists and stepBuilder is non-null;
      // otherwise stepBuilder_ stays null.
      stepBuilder_ = stepBuilder?.createEventLogger(listener, stepListener.build())
    }

    // Runs on the main dispatcher. IN_PROGRESS is set first, so a finish() call on an
    // OperationState is rejected until a result arrives.
    coroutineScope.launch {
      statusHolder.value = Status2(
        state = State.IN_PROGRESS,
      )
      val tag = LOG_TAG
      val res: ProfileInfo2 = when (provisioningState) {
        is QrCode -> {
          // Passes the confirmation code from the shared downloadState, which
          // ConfirmationCodeSetupStepImpl.setConfirmationCode writes.
          esimCommunicator.downloadProfileWithActivationCode(
            peerId,
            provisioningState.activationCode,
            provisioningState.downloadState.confirmationCode)
        }
        is DefaultSmdpSmds -> {
          esimCommunicator.downloadProfileWithDefaultSmdp(
            peerId,
            carrierConfig.defaultSmdpAddress)
        }
        is OperationState -> {
          // isAvailable already limits this branch to DownloadProfile. Otherwise error() throws
          // IllegalStateException inside the coroutine and the status stays IN_PROGRESS.
          val operation = provisioningState.operation as? DownloadProfile ?: error("Check failed.")
          if (Log.isLoggable(tag[0], Log.INFO)) {
            val message = "Get profile metadata from SM-DP: " + operation.smdpAddress
            val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
            for (chunk in message.chunked(maxPayloadSize)) {
                Log.i(tag[0], "${tag[1]} $chunk")
            }
          }
          esimCommunicator.getProfileMetadata(peerId, operation.smdpAddress)
        }
        else -> {
          // Any other state throws here, which leaves the status at IN_PROGRESS.
          error("Confirm download not allowed for the current flow")
        }
      }
      when (res) {
        is ProfileMetadata -> {
          // Stores the name in the shared downloadState, where ConfirmationCodeSetupStepImpl reads
          // its carrierName.
          provisioningState.downloadState.carrierName = res.carrierName
          statusHolder.value = Status2(
            state = State.AVAILABLE,
            carrierName = res.carrierName,
          )
        }
        is DefaultProfiles -> {
          // Picks the first returned name that the carrier config supports. For example, names
          // ["A", "B"] with supported ["B"] yield "B".
          val carrierName = res.carrierNames.firstOrNull {
            carrierConfig.getSupportedCarrierNames().contains(it)
          }
          // If no supported name is found, an empty entry in the list still counts as available,
          // with an empty carrier name. Otherwise the status becomes UNAVAILABLE.
          if (carrierName != null || res.carrierNames.contains("")) {
            provisioningState.downloadState.carrierName = carrierName ?: ""
            statusHolder.value = Status2(
              state = State.AVAILABLE,
              carrierName = carrierName ?: ""
            )
          } else {
            statusHolder.value = Status2(state = State.UNAVAILABLE)
          }
        }
        is CancelledDownloadResult -> {
          statusHolder.value = Status2(
            state = State.DEVICE_CONNECTION_ERROR,
          )
        }
        is AlreadyInstalledResult -> {
          statusHolder.value = Status2(
            state = State.ALREADY_INSTALLED,
          )
        }
        is NoDefaultProfileResult -> {
          statusHolder.value = Status2(
            state = State.UNAVAILABLE,
          )
        }
        is AckFailure -> {
          statusHolder.value = Status2(state = State.BUSY)
        }
        is ErrorResult -> {
          // In the DownloadProfile operation flow, an error means there is no profile to fetch.
          // The operation switches to Continue and the status becomes CONTINUE. Other flows report
          // EUICC_ERROR using the mapped res.code.
          if (provisioningState is OperationState) {
            if (Log.isLoggable(tag[0], Log.INFO)) {
                val message = "No profile available on DP+, continue to start subscription"
                val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
                for (chunk in message.chunked(maxPayloadSize)) {
                    Log.i(tag[0], "${tag[1]} $chunk")
                }
            }
            provisioningState.operation = Continue
            statusHolder.value = Status2(
              state = State.CONTINUE,
            )
          } else {
            if (Log.isLoggable(tag[0], Log.ERROR)) {
                val message = "Failed to get profile metadata."
                val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
                for (chunk in message.chunked(maxPayloadSize)) {
                    Log.e(tag[0], "${tag[1]} $chunk")
                }
            }
            statusHolder.value = Status2(
              state = State.EUICC_ERROR,
              euiccError = EuiccError.fromCode(res.code)
            )
          }
        }
      else -> {
            if (Log.isLoggable(tag[0], Log.WARN)) {
              val message = "Unexpected result types for get profile metadata operation"
              val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
              for (chunk in message.chunked(maxPayloadSize)) {
                Log.w(tag[0], "${tag[1]} $chunk")
              }
            }
            // Any result type not matched above ends as FAILURE.
            statusHolder.value = Status2(state = State.FAILURE)
          }
        }
      }
  }

  override fun onStepStopped() {
    if (stepBuilder != null) {
      // Only builds the event; no counter is recorded here
      stepListener.build()
    }
  }

  override fun toString(): String = "ConfirmDownloadSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
