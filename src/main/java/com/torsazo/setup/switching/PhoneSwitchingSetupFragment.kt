/*
 * Shows a progress screen while the phone-switching setup step runs, and reacts to the step's
 * status. The view model supplies the status LiveData, which is observed from onCreateView. Each
 * update goes to onStatusChanged, which finishes the step on success and shows a failure dialog on
 * error. Confirming that dialog finishes the host activity.
 */
package com.torsazo.setup.switching

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.ProgressFrameBinding
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.Wear3SetUpActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Provider
import androidx.navigation.NavController
import resources.StringRes
import setup.SetupNavigator

class PhoneSwitchingSetupFragment() : PhoneSwitchingSetupFragmentBase() {
    private lateinit var binding: ProgressFrameBinding
    private val viewModel: PhoneSwitchingSetupViewModel by viewModels()

    /**
     * Held as one field so the same observer instance is registered with the view lifecycle.
     */
    private val statusObserver = Observer<PhoneSwitchingSetupStep.Status> { status ->
        onStatusChanged(status)
    }

    lateinit var setupNavigator: SetupNavigator

    lateinit var viewModelFactory: Provider<NavController>

    /**
     * Idle only logs and InProgress calls a handler that does nothing. Failed turns the error into
     * a message and shows the failure dialog, and Success finishes the step through the view
     * model.
     */
    private fun onStatusChanged(status: PhoneSwitchingSetupStep.Status) {
        if (status == PhoneSwitchingSetupStep.Status.Idle) {
            Logger.debug(TAG, "PhoneSwitchingSetupStep.Status.NotStarted")
        } else if (status is PhoneSwitchingSetupStep.Status.InProgress) {
            Logger.debug(TAG, "PhoneSwitchingSetupStep.Status.InProgress")
            onStatusInProgress()
        } else if (status is PhoneSwitchingSetupStep.Status.Failed) {
            Logger.errorFormat(TAG, "PhoneSwitchingSetupStep.Status.Failed %s", status)
            // Three errors have their own strings; any other error value falls back to the API
            // error message.
            val msg: String = when {
                status.error == PhoneSwitchingSetupStep.Error.API_ERROR -> {
                    getString(StringRes.apiErrorMessage)
                }
                status.error == PhoneSwitchingSetupStep.Error.CONNECTION_ERROR -> {
                    getString(StringRes.connectionErrorMessage)
                }
                status.error == PhoneSwitchingSetupStep.Error.ACCOUNTS_MISMATCH -> {
                    getString(StringRes.accountsMismatchMessage)
                }
                else -> {
                    getString(StringRes.apiErrorMessage)
                }
            }
            showSetupFailedDialog(msg)
        } else if (status is PhoneSwitchingSetupStep.Status.Success) {
            Logger.debug(TAG, "PhoneSwitchingSetupStep.Status.Success")
            viewModel.finishStep()
        } else {
            Logger.debug(TAG, "Unknown WatchPairingFragment.Status")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as contributing to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressFrameBinding.inflate(inflater)

        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed. A null LiveData means no status is observed and only the progress
        // layout shows.
        viewModel.getStatusLiveData()?.observe(viewLifecycleOwner, statusObserver)
        val activity = requireActivity()
        // The action bar is hidden only when the host is Wear3SetUpActivity; any other host keeps
        // its bar.
        if (activity is Wear3SetUpActivity) {
            activity.setActionBarVisible(false)
        }
        return binding.root
    }

    private fun showExitDialog(messageRes: Int) {
        MaterialAlertDialogBuilder(requireActivity())
            .setPositiveButton(StringRes.ok) { dialog: DialogInterface?, which: Int -> onExitDialogConfirmed(dialog, which) }
            .setMessage(messageRes)
            .setCancelable(true)
            .show()
    }

    private fun onStatusInProgress() {
        // Nothing to update while the step is in progress.
    }

    private fun showSetupFailedDialog(error : String) {
        Logger.errorFormat(TAG, "showSetupFailed %s", error)
        // Cancelable, so dismissing the dialog without OK leaves the activity running; only OK
        // finishes it.
        MaterialAlertDialogBuilder(requireActivity())
            .setPositiveButton(StringRes.ok) { dialog: DialogInterface?, which: Int -> onExitDialogConfirmed(dialog, which) }
            .setTitle(StringRes.setupFailedTitle)
            .setMessage(error)
            .setCancelable(true)
            .show()
    }

    private fun onExitDialogConfirmed(dialog: DialogInterface?, which: Int) {
        // The dialog and button arguments are ignored; confirming ends the whole host activity,
        // not just this step.
        requireActivity().finish()
    }

    companion object {
        private const val TAG = "PhoneSwitchingFragment"
    }
}
