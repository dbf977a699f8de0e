/*
 * Connects the navigator's current setup step to the battery optimization screen, forwarding user
 * actions to it and exposing its status. If the current step has another type, setupStep stays
 * null and every call does nothing.
 */
package com.torsazo.setup.battery

import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import setup.SetupNavigator

@HiltViewModel
class DisableBatteryOptimizationViewModel @Inject constructor(
  private val setupNavigator: SetupNavigator
) : ConfirmableViewModel() {

  private var setupStep: DisableBatteryOptimizationSetupStep? = null

  init {
    (setupNavigator.currentStep as? DisableBatteryOptimizationSetupStep)?.also {
      setupStep = it
    }
  }

  // True only when there is a step and it refused to navigate back.
  override val isRequired: Boolean get() {
    Logger.debug(TAG, "onBackPressed")
    // Each read calls navigateBack, so reading this property is itself an attempt to navigate.
    return setupStep?.navigateBack()?.not() ?: false
  }

  fun finishStep() {
    setupStep?.finish()
  }

  /**
   * This must stay below the init block: initializers run in declaration order, and above it
   * setupStep would still be null.
   */
  val statusLiveData: LiveData<DisableBatteryOptimizationSetupStep.Status>? =
    setupStep?.status?.toLiveData()

  fun requestDisableOptimization() {
    Logger.info(TAG, "requestDisableBatteryOptimization")
    setupStep?.requestDisableBatteryOptimization()
  }

  fun skipStep() {
    Logger.info(TAG, "skip")
    setupStep?.skip()
  }

  companion object {
    private const val TAG = "BatteryOptViewModel"
  }
}
