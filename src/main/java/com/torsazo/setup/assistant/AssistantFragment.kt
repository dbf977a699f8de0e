/*
 * Runs the Google Assistant step of watch setup from the view model's status stream. A not-started
 * status shows a prompt. A status in progress shows the spinner. Success finishes the step, and a
 * skip, cancel or failure skips it. Back presses and the prompt's buttons act on the current step
 * through the view model. The navigator and the supplier must be set before onCreate binds the
 * navigator to the supplied nav controller.
 */
package com.torsazo.setup.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.assistant.AssistantSession.Status
import app.ui.binding.ProgressFrameBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.R
import javax.inject.Provider
import setup.SetupNavigator

/**
 * The Google Assistant step: offers to set the Assistant up on the watch, waits while its setup
 * runs and finishes the step on success; a skipped, cancelled or failed setup skips the step.
 */
class AssistantFragment : AssistantFragmentBase() {

    lateinit var setupNavigator: SetupNavigator

    lateinit var navigatorSupplier: Provider<NavController>

    private val viewModel: AssistantViewModel by viewModels()

    private lateinit var binding: ProgressFrameBinding

    private var dialog: AppCompatDialog? = null

    private val statusObserver = Observer<Status> { onStatusChanged(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key is handed to the step's navigateBack, so this fragment is not simply
        // popped.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.navigateBack()
        }
        setupNavigator.bindNavController(navigatorSupplier.get())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressFrameBinding.inflate(inflater)
        // Without a status stream no observer is added. Observing through the view lifecycle owner
        // ends when the view goes away.
        viewModel.statusLiveData?.observe(viewLifecycleOwner, statusObserver)
        return binding.root
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun onStatusChanged(status: Status) {
        Logger.debug(TAG, "status = $status")
        // The spinner shows only while the Assistant setup is in progress and is hidden for every
        // other status.
        binding.progressBar.visibility = if (status == Status.InProgress) View.VISIBLE else View.GONE
        when (status) {
            Status.NotStarted -> showSetupPrompt()
            Status.Success -> viewModel.finishStep()
            Status.UserSkipped, Status.Canceled, is Status.Failed -> viewModel.skipStep()
            else -> Unit
        }
    }

    private fun showSetupPrompt() {
        // The latest status can be delivered again, for example to a recreated view. The guard
        // keeps a repeated NotStarted from opening a second prompt.
        if (dialog?.isShowing == true) {
            return
        }
        // The dialog is not cancellable: only its set-up or skip button closes it.
        dialog = MaterialAlertDialogBuilder(requireActivity())
            .setCancelable(false)
            .setTitle(R.string.setup_assistant_title)
            .setMessage(R.string.setup_assistant_message)
            .setPositiveButton(R.string.setup_assistant_set_up) { _, _ -> viewModel.setupAssistant() }
            .setNegativeButton(R.string.setup_skip) { _, _ -> viewModel.skipStep() }
            .create()
            .also { it.show() }
    }

    companion object {
        private const val TAG = "AssistantFragment"
    }
}
