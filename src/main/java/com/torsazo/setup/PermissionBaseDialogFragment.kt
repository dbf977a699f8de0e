package com.torsazo.setup

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.permissions.PermissionsViewModel
import permissions.PermissionAlertDialog
import setup.SetupNavigator

/**
 * Base dialog fragment for handling permission requests.
 *
 * This class encapsulates the common lifecycle and LiveData observation logic
 * for granting permissions via a ViewModel. Subclasses must implement
 * [onPermissionDenied] to decide what happens when user denies the permission.
 */
abstract class PermissionBaseDialogFragment : DialogFragment(),
  Observer<PermissionSetupStep.Status> {

  /** Dialog shown on top of this fragment; dismissed in [onDestroy]. */
  var alertDialog: AppCompatDialog? = null

  /**
   * Scoped to this fragment by viewModels(), so the instance is created on first access and
   * cleared when the fragment is destroyed for good.
   */
  val viewModel: PermissionsViewModel by viewModels()

  /** Application-level navigator. */
  lateinit var setupNavigator: SetupNavigator

  /** Supplies the NavController for the current host fragment. */
  lateinit var navController: javax.inject.Provider<NavController>

  /** Dialog builder for showing permission-related alerts. */
  lateinit var permissionAlertDialog: PermissionAlertDialog

  /** Reference to the hosting Activity. */
  lateinit var hostActivity: ComponentActivity


  /**
   * Called when the permission step failed because the user denied the permission.
   */
  abstract fun onPermissionDenied()

    private fun removeStepObserver() {
      // observeForever ignores lifecycle, so this manual removal is the only thing that detaches
      // the fragment. A null statusLiveData makes this a no-op.
      viewModel.getStatusLiveData()?.removeObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      // The style has to be set before the dialog is created, so it is applied ahead of
      // super.onCreate.
      setStyle(
        DialogFragment.STYLE_NO_FRAME,
        R.style.PermissionDialog
      )
      super.onCreate(savedInstanceState)
      // Forward back presses to the view model
      requireActivity().onBackPressedDispatcher.addCallback(this) {
        // The callback is owned by this fragment, so it is active only while the fragment is
        // started and is removed when it is destroyed.
        Logger.debug("PermissionFragment", "onBackPressCallback()")
        viewModel.navigateBack()
      }
      // All lateinit fields must be assigned before onCreate runs, or this line throws.
      setupNavigator.bindNavController(navController.get())

      // Register this fragment as observer for permission setup steps
      viewModel.getStatusLiveData()?.observeForever(this)
      // Kick off the permission request sequence
      viewModel.requestPermission()
    }

    override fun onDestroy() {
      // Dismiss any dialog to avoid leaks
      alertDialog?.dismiss()
      // Clearing the reference lets the dialog be collected even if the fragment object outlives
      // onDestroy.
      alertDialog = null
      // Remove LiveData observer to prevent leaks
      removeStepObserver()
      super.onDestroy()
    }

    /**
     * Observer callback invoked whenever the permission status changes.
     * Delegates to specific handlers based on the status type.
     */
    override fun onChanged(value: PermissionSetupStep.Status) {
      Logger.debug("PermissionFragment", "Callback in permissionStepLiveDataObserver")
      // A null status falls through to the else branch and is ignored.
      when (value) {
        is PermissionSetupStep.Status.Requesting -> {
          // No-op: waiting for the step to finish
          Logger.info("PermissionFragment", "PermissionSetupStep.Status.InProgress")
        }
        is PermissionSetupStep.Status.Idle -> {
          Logger.info("PermissionFragment", "PermissionSetupStep.Status.NotStarted")
        }
        is PermissionSetupStep.Status.Granted -> {
          // Step completed successfully
          Logger.info("PermissionFragment", "PermissionSetupStep.Status.Success")
          viewModel.finishStep()
        }
        is PermissionSetupStep.Status.Failed -> {
          // Step completed with error; check if denial
          Logger.info("PermissionFragment", "PermissionSetupStep.Status.Failed")
          // Any other error is only logged; the fragment stays up and does not call
          // onPermissionDenied.
          if (value.error == PermissionSetupStep.Error.DENIED) {
            Logger.info("PermissionFragment", "PermissionSetupStep.Error.DENIED")
            onPermissionDenied()
          }
        }
        else -> {}
      }
    }

}
