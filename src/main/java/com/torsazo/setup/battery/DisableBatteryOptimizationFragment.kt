/*
 * Shows a frameless setup screen that asks the user to turn off battery optimization, driven by
 * the status of a setup step held in the view model. An idle or failed status opens a dialog that
 * cannot be cancelled. Its buttons ask the view model to request the change or to skip the step. A
 * completed status tells the view model to finish the step. The status observer and the back-press
 * callback are set up in onCreate, and onDestroy releases the observer and the dialog.
 */
package com.torsazo.setup.battery

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import com.torsazo.android.common.utils.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import androidx.navigation.NavController
import res.StringRes
import res.StyleRes
import setup.SetupNavigator

@AndroidEntryPoint
class DisableBatteryOptimizationFragment : Hilt_DisableBatteryOptimizationFragment() {

  @Inject lateinit var setupNavigator: SetupNavigator

  @Inject lateinit var navController: Provider<NavController>

  private var dialog: AppCompatDialog? = null

  private val viewModel: DisableBatteryOptimizationViewModel by viewModels()

  private val statusObserver = Observer<DisableBatteryOptimizationSetupStep.Status> {
    onStatusChanged(it)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setStyle(STYLE_NO_FRAME, StyleRes.SetupDialogTheme)
    super.onCreate(savedInstanceState)

    // The callback is tied to this fragment, so it goes away when the fragment is destroyed; until
    // then, back presses go to the view model instead of the default handling.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      viewModel.showIfRequired(requireActivity())
    }

    setupNavigator.bindNavController(navController.get())
    // observeForever is not bound to a lifecycle, which is why onDestroy removes the observer;
    // when there is no step, the LiveData is null and no status ever arrives.
    viewModel.statusLiveData?.observeForever(statusObserver)
  }

  override fun onDestroy() {
    dialog?.dismiss()
    dialog = null
    removeStatusObserver()
    super.onDestroy()
  }

  private fun onStatusChanged(status: DisableBatteryOptimizationSetupStep.Status) = when (status) {
    is DisableBatteryOptimizationSetupStep.Status.Requesting -> {
      Logger.debug(TAG, "DisableBatteryOptimizationSetupStep.Status.InProgress")
    }
    is DisableBatteryOptimizationSetupStep.Status.Idle -> {
      Logger.debug(TAG, "DisableBatteryOptimizationSetupStep.Status.NotStarted")
      showDialog()
    }
    is DisableBatteryOptimizationSetupStep.Status.Completed -> {
      Logger.debug(TAG, "DisableBatteryOptimizationSetupStep.Status.Success")
      viewModel.finishStep()
    }
    is DisableBatteryOptimizationSetupStep.Status.Failed -> {
      Logger.debug(TAG, "DisableBatteryOptimizationSetupStep.Status.Failed")
      showDialog()
    }
    else -> {}
  }

  private fun showDialog() {
    // A null dialog gives null, which is not true, so the first Idle or Failed status builds a
    // dialog; repeated statuses while it is showing add nothing.
    if (dialog?.isShowing != true) {
      activity?.let {
        dialog = MaterialAlertDialogBuilder(it).run {
          // The user must pick confirm or skip, because the dialog cannot be dismissed.
          setCancelable(false)
          setPositiveButton(StringRes.battery_optimization_confirm) { dialog, which ->
            onPositiveClick(dialog, which)
          }
          setNegativeButton(StringRes.skip) { dialog, which ->
            onNegativeClick(dialog, which)
          }
          setTitle(resources.getString(StringRes.battery_optimization_title))
          setMessage(resources.getString(StringRes.battery_optimization_message))
          create()
        }
        dialog?.show()
      }
    }
  }

  private fun onPositiveClick(dialog: DialogInterface, which: Int) {
    viewModel.requestDisableOptimization()
  }

  private fun onNegativeClick(dialog: DialogInterface, which: Int) {
    viewModel.skipStep()
  }

  private fun removeStatusObserver() {
    viewModel.statusLiveData?.removeObserver(statusObserver)
  }

  companion object {

    private const val TAG = "BatteryOptFragment"
  }
}
