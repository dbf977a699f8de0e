/*
 * Casts the setup navigator's current step to a GmsCheckInSetupStep, exposes its status as
 * LiveData and passes start and finish calls through to it.
 */
package com.torsazo.setup.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep.Status
import setup.SetupNavigator

class GmsCheckInSetupViewModel(
  setupNavigator: SetupNavigator
) : ViewModel() {

  /**
   * The cast throws ClassCastException during construction if the current step is a different step
   * type.
   */
  private val step = setupNavigator.currentStep as GmsCheckInSetupStep

  val statusLiveData: LiveData<Status>
    get() = step.status.toLiveData()

  fun canNavigateBack(): Boolean {
    return false
  }

  fun handleBackPress(): Boolean {
    return true
  }

  fun startCheckIn() {
    step.startGmsCheckIn()
  }

  fun resetState() {}

  fun finish() {
    step.finish()
  }
}
