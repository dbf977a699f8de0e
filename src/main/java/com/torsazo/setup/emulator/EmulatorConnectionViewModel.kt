/*
 * Forwards the screen's connect, finish, cancel and status requests to the setup step that is
 * current when this view model is created, and to the setup navigator for aborting.
 */
package com.torsazo.setup.emulator

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import setup.SetupNavigator

/**
 * @brief View model for the [EmulatorConnectionFragment].
 */
@HiltViewModel
class EmulatorConnectionViewModel
@Inject
constructor(
    private val setupNavigator: SetupNavigator,
) : ViewModel() {

  // Read once at construction; throws ClassCastException unless the navigator's current step is an
  // EmulatorConnectionSetupStep.
  private val setupStep: EmulatorConnectionSetupStep =
    setupNavigator.currentStep as EmulatorConnectionSetupStep


  fun close() {
    setupNavigator.abort()
  }
  fun connectEmulator2() {
    Log.d(TAG, "connectEmulator()")
    setupStep.connectToEmulator()
  }

  fun finishSetup() {
    setupStep.finish()
  }


  fun getStatus(): LiveData<EmulatorConnectionSetupStep.Status> {
    Log.i(TAG, "Get emulator setup step")
    return setupStep.status.toLiveData()
  }
  /** To handle the back-press from the fragment */
  fun handleBackPress() {
    // Only logs, so a back press on this screen has no other effect.
    Log.d(TAG, "back press not possible from this step")
  }


  companion object {
    private const val TAG = "EmulatorViewModel"
  }

}
