/*
 * Runs the watch-association screen of setup. onCreate must run first: it sets up the transitions,
 * registers the back handler and binds the injected nav controller to the setup navigator.
 * onCreateView then inflates the card layout, wires its two clickable views, subscribes to the
 * view model's status stream and starts association right away. Each status is turned into one of
 * three UI states (in progress, error or success), and success also finishes the step through the
 * view model. binding is only assigned in onCreateView, so the show methods work only once the
 * view exists.
 */
package com.torsazo.setup.companiondevicemanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep.Status
import com.torsazo.android.common.utils.Logger
import app.ui.binding.CardItemBinding
import javax.inject.Provider
import javax.inject.Inject
import androidx.navigation.NavController
import resources.R
import setup.SetupNavigator
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale

class CompanionDeviceManagerFragment : Hilt_CompanionDeviceManagerFragment() {

    /**
     * Scoped to this fragment, so a recreated view reuses the same view model and setup step.
     */
    private val viewModel by viewModels<CompanionDeviceManagerViewModel>()

    @Inject
    lateinit var navController: Provider<NavController>

    @Inject
    lateinit var componentActivity: ComponentActivity

    @Inject
    lateinit var setupNavigator: SetupNavigator

    private lateinit var binding: CardItemBinding

    /**
     * Kept as a field so the same observer instance is registered on the status LiveData; every
     * emission goes to onStatusChanged.
     */
    private val statusObserver = Observer<Status> { status -> onStatusChanged(status) }

    /**
     * The error object is not displayed, only logged by onStatusChanged; re-enabling the button
     * lets the user retry, since it calls startAssociation.
     */
    private fun showError(error: CompanionDeviceManagerSetupStep.Error) {
        binding.priceText.text = getString(R.string.SC_TEXT_COMMON_SETUP_ERROR_MESSAGE_ON_PAIRING)
        binding.titleText.text = getString(R.string.SC_TEXT_COMMON_SETUP_ERROR_HEADER)
        binding.secondaryButton.isEnabled = true
    }

    /**
     * Disables the button while association runs, so it cannot start a second association.
     */
    private fun showInProgress() {
        binding.priceText.text = getString(R.string.SC_TEXT_COMMON_SETUP_LISTENING)
        binding.titleText.text = getString(R.string.SC_TEXT_COMMON_SETUP_SHARING_WATCH_HEADER)
        binding.secondaryButton.isEnabled = false
    }

    /**
     * Hides the button instead of disabling it, and clears the title so only the success text
     * remains.
     */
    private fun showSuccess() {
        binding.priceText.text = getString(R.string.SC_TEXT_COMMON_SETUP_SUCCESS_HEADER)
        binding.titleText.text = ""
        binding.secondaryButton.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enter and return transforms are the same: a transparent scrim, targeting
        // share_watch_content, over 1200 ms; both are set before super.onCreate.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(R.id.share_watch_content)
            duration = 1200
        }
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(R.id.share_watch_content)
            duration = 1200
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        // Tied to this fragment's lifecycle, so the callback is only active while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.showIfRequired(requireActivity())
        }
        // Provider.get resolves the NavController only here, not at injection time.
        setupNavigator.bindNavController(navController.get())
    }

    private fun startAssociation() {
        Logger.debug("CdmFragment", "startAssociation")
        viewModel.startAssociation()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = CardItemBinding.inflate(inflater)
        // The secondary button retries association, and the subtitle opens the help dialog instead
        // of skipping.
        binding.secondaryButton.setOnClickListener(::onAssociateClick)
        binding.subtitleText.setOnClickListener(::onSkipClick)

        setupNavigator.setShareWatchView(binding.thumbnail)
        // Null when the current step is not a CompanionDeviceManagerSetupStep; then nothing is
        // observed and the inflated defaults stay on screen.
        viewModel.statusLiveData?.observe(viewLifecycleOwner, statusObserver)
        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        startAssociation()
        return binding.root
    }

    /**
     * Idle only logs; the else branch covers any other Status subtype.
     */
    private fun onStatusChanged(status: Status) = when (status) {
        Status.Idle -> Logger.debug("CdmFragment", "Status.NotStarted")
        is Status.Associating -> {
            Logger.debug("CdmFragment", "Status.InProgress")
            showInProgress()
        }
        is Status.Failed -> {
            Logger.error("CdmFragment", "Status.Failed %s", status)
            showError(status.error)
        }
        is Status.Associated -> {
            Logger.debug("CdmFragment", "Status.Success")
            showSuccess()
            // The success text is shown before the step is told to finish.
            viewModel.finishSetup()
        }
        else -> Logger.debug("CdmFragment", "Unknown Status")
    }

    private fun onAssociateClick(view: View) {
        startAssociation()
    }

    private fun onSkipClick(view: View) {
        setupNavigator.showHelpDialog(requireActivity())
    }

    companion object
}
