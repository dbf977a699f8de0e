/*
 * Runs the setup step that collects a confirmation code for the profile download. The step is
 * offered only when the shared downloadState says a code is needed and none is stored yet.
 * setConfirmationCode writes the code into that shared state, where ConfirmDownloadSetupStepImpl
 * later reads it, and then advances the navigator. onStepStarted must run first, because it sets
 * the lateinit navigator.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.ActivationState
import android.util.Log
import app.setup.SetupNavigator
import steps.RetrySetupStep

class ConfirmationCodeSetupStepImpl(
    private val provisioningState: ActivationState,
    private val stepBuilder: EventLoggerFactory?,
    private val cwEsimBuilder: CwEsimBuilder,
    private val stepCounterFactory: StepViewFactory
) : RetrySetupStep() {

  companion object {
    private val LOG_TAG: Array<String> =
        TagValidator.makeTagPair(LogTag.getSetupTag(), "[ConfirmationCodeSetupStep]")
  }

  private val stepListener = EsimLogger(cwEsimBuilder)

  private lateinit var stepCompletionProvider: SetupNavigator

  private var stepBuilder_: ModuleSingleton? = null

  /**
   * Shows the name that ConfirmDownloadSetupStepImpl stored, or an empty string when none is set.
   */
  override val carrierName: String
    get() = provisioningState.downloadState.carrierName.orEmpty()

  /**
   * Once a code is stored this returns false, so the step is not offered again.
   */
  override fun isAvailable(): Boolean =
        provisioningState.downloadState.confirmationCodeNeeded &&
            provisioningState.downloadState.confirmationCode.isEmpty()

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
    if (stepBuilder != null) {
      // Only builds the event; no counter is recorded here
      stepListener.build()
    }
    val listener = stepCounterFactory.createStepView(this)
    if (listener != null) {
      stepBuilder_ = stepBuilder?.createEventLogger(listener, stepListener.build())
    }
  }

  override fun onStepStopped() {
    if (stepBuilder != null) {
      // Only builds the event; no counter is recorded here
      stepListener.build()
    }
  }

  override fun setConfirmationCode(confirmationCode: String) {
    // Blank input, including whitespace only, throws IllegalArgumentException before the shared
    // state is touched.
    require(!confirmationCode.isBlank()) { "Provided an empty confirmation code" }
    provisioningState.downloadState.confirmationCode = confirmationCode
    // The code is stored even when the navigator is invalid; in that case the failure is only
    // logged and nothing is thrown.
    if (stepCompletionProvider.isValid) {
      stepCompletionProvider.finish()
    } else {
        val tag = LOG_TAG
        if (Log.isLoggable(tag[0], Log.ERROR)) {
            val message = "StepCompletionProvider is already invalidated"
            val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
            for (chunk in message.chunked(maxPayloadSize)) {
                Log.e(tag[0], "${tag[1]} $chunk")
            }
        }
    }
  }

  override fun toString(): String = "ConfirmationCodeSetupStep(available=${isAvailable()})"
}
