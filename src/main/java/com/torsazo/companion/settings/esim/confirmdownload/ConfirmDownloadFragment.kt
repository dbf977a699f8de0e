/*
 * Drives the eSIM confirm-download screen by observing the step status exposed by
 * ConfirmDownloadViewModel and redrawing a progress-and-action layout for each state. AVAILABLE
 * shows the carrier name and a button that finishes the step through the view model. IN_PROGRESS
 * shows the spinner and hides the button. Every other state is shown as a failure whose button
 * cancels setup through setupNavigator. Back presses and the host's home button are disabled for
 * the whole step, so leaving it only goes through the action button.
 */
package com.torsazo.companion.settings.esim.confirmdownload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.esim.EsimStepsActivity
import app.esim.confirmdownload.ConfirmDownloadBaseFragment
import app.mute.binding.ProgressActionBinding

class ConfirmDownloadFragment : ConfirmDownloadBaseFragment() {
    private lateinit var binding: ProgressActionBinding

    private val viewModel: ConfirmDownloadViewModel by viewModels()
    /**
     * Null statuses are dropped, so the screen keeps whatever it last drew until a non-null status
     * arrives.
     */
    private val statusObserver = Observer<ConfirmDownloadSetupStep.Status?> { it?.let(::handleStatus) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swallows back presses while this step is shown.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before observing starts below, because handleStatus writes
        // straight into it.
        binding = ProgressActionBinding.inflate(inflater)


        (requireActivity() as? EsimStepsActivity)?.setHomeButtonEnabled(false)


        // When the view model holds no ConfirmDownloadSetupStep this is null, nothing is observed,
        // and the layout stays as inflated; observing with viewLifecycleOwner stops updates once
        // the view is destroyed.
        viewModel.statusLiveData?.observe(viewLifecycleOwner, statusObserver)
        return binding.root
    }

    private fun handleStatus(status: ConfirmDownloadSetupStep.Status) {
        Logger.log(TAG, "ConfirmDownloadSetupStep.Status = %s", status)
        when (status.state) {
            ConfirmDownloadSetupStep.State.AVAILABLE -> {
                binding.progressBar.visibility = View.GONE
                binding.subtitleView.text = getString(ProfileStrings.confirm_download_ready)
                binding.titleView.text = getString(ProfileStrings.confirm_download_carrier, status.carrierName)

                binding.secondaryButton.text = getString(ProfileStrings.confirm_download_button)
                binding.secondaryButton.visibility = View.VISIBLE
                // The listener is replaced on each status, so the button only runs the action of
                // the latest state.
                binding.secondaryButton.setOnClickListener(::onConfirmClick)
            }

            ConfirmDownloadSetupStep.State.IN_PROGRESS -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.secondaryButton.visibility = View.GONE
                // Clears the carrier title that an earlier AVAILABLE status may have set.
                binding.titleView.text = ""
                binding.subtitleView.text = getString(ProfileStrings.confirm_download_in_progress)
            }

            else -> {
                // Any state other than AVAILABLE or IN_PROGRESS falls here and is shown as a
                // failure.
                binding.progressBar.visibility = View.GONE

                // The generic error text is used when there is no euiccError or its reason is
                // null.
                val reason =
                    status.euiccError?.reason ?: getString(ProfileStrings.error_generic)
                binding.subtitleView.text = String.format("%s",reason)
                binding.titleView.text = getString(ProfileStrings.confirm_download_failed)

                binding.secondaryButton.text = getString(ProfileStrings.cancel_setup)
                binding.secondaryButton.visibility = View.VISIBLE
                binding.secondaryButton.setOnClickListener(::onCancelClick)
            }
        }
    }

    companion object {
        private const val TAG = "ConfirmDownloadFragment"
    }

    private fun onConfirmClick(view: View) {
        viewModel.finishSetup()
    }

    private fun onCancelClick(view: View) {
        setupNavigator.cancelSetup()
    }
}
