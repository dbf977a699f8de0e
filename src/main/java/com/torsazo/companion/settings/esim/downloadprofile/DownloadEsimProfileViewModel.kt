/*
 * Wraps the navigator's current step when it is a DownloadProfileSetupStep and exposes its carrier
 * name, status, and retry and finish actions.
 */
package com.torsazo.companion.settings.esim.downloadprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.esim.setup.EsimSetupNavigator
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.DownloadProfileSetupStep
import com.torsazo.android.common.utils.Logger

class DownloadEsimProfileViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {
  private var setupStep: DownloadProfileSetupStep? = null
  val carrierName: String get() = setupStep?.carrierName ?: ""
  val setupStepStatus: LiveData<DownloadProfileSetupStep.Status?>?
    get() = setupStep?.status?.toLiveData()

  /**
   * The step is read once, at construction. For any other step, setupStep stays null, so
   * carrierName is empty, setupStepStatus is null, and retry and finish do nothing.
   */
  init {
    val step = esimNavigator.currentStep
    if (step is DownloadProfileSetupStep) {
      setupStep = step
    }
  }

  fun retry() {
    Logger.log(TAG, "retry()")
    setupStep?.retry()
  }

  fun finishSetup() {
    Logger.log(TAG, "finish()")
    setupStep?.finish()
  }

  companion object {
    private const val TAG = "DownloadEsimProfileViewModel"
  }
}
