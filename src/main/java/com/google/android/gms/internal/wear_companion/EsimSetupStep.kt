/*
 * Decides whether the eSIM setup step is offered, and ends it through the navigator handed over in
 * onStepStarted. Availability reads the current step's eSIM model. finish and skip need
 * onStepStarted to have run first, because the navigator is lateinit.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import app.setup.ActionableSetupStep
import app.setup.SetupNavigator

/** SetupStep for Esim Setup. */
class EsimSetupStep
internal constructor(
  private val setupState: SetupState,
  private val carrierConfig: CarrierConfig,
  private val setupLogger: CallEventListener,
) : ActionableSetupStep() {

  override fun isAvailable(): Boolean {
      // Once orientation is set, the step is never available, and the unavailable reason is
      // logged.
      if (setupState.isOrientationSet) {
        setupLogger.onCallState(SetupUnavailableReason.ESIM_SETUP_UNAVAILABLE)
        return false
      }
      val esimModel = setupState.currentStep.esimModel
      // During phone switching, only the existence of active phone subscriptions decides, and the
      // provisioning checks are skipped.
      if (setupState.isPhoneSwitching) {
        return esimModel.doesActivePhoneSubscriptionsExist()
      }
      // A null current value counts as false here.
      val checkSubscriptionInfo =
        esimModel.isEsimProvisioningAvailable(false).currentValue == true
      val subscriptions = esimModel.activeSubscriptionsForProvisioning.currentValue
      // Both a null list and an empty list mean no active subscription.
      val isActiveSubscriptionExist = !subscriptions.isNullOrEmpty()
      return checkSubscriptionInfo && isActiveSubscriptionExist
    }

  private lateinit var stepCompletionProvider: SetupNavigator

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun finish() {
    if (stepCompletionProvider.isValid) {
      stepCompletionProvider.finish()
    }
  }

  override fun skip() {
    // The skipped result is logged before the step is ended.
    setupLogger.startCall(this, StepLifecycle.FINISH, StepResult.RESULT_SKIPPED)
    stepCompletionProvider.finish()
  }

  override fun toString(): String {
    return "EsimSetupStep(available=${isAvailable()})"
  }
}
