/*
 * Keeps the navigator's current step only if it is a CarrierOperationSetupStep, read once at
 * construction, and exposes its status as LiveData plus a finish call; with any other step,
 * finishStep does nothing and getStatusLiveData returns null.
 */
package com.torsazo.companion.settings.esim.carrieroperation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep.Status
import com.torsazo.android.common.utils.Logger
import app.esim.setup.EsimSetupNavigator

class CarrierOperationViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {

  private var setupStep: CarrierOperationSetupStep? = null

  init {
    val currentStep = esimNavigator.currentStep
    if (currentStep is CarrierOperationSetupStep) {
      this.setupStep = currentStep
    }
  }

  fun finishStep() {
    try {
      setupStep?.finish()
    } catch (e: Exception) {
      Logger.w("CarrierOperationViewModel", e, "finish")
    }
  }

  fun getStatusLiveData(): LiveData<Status>? = setupStep?.status?.toLiveData()
}
