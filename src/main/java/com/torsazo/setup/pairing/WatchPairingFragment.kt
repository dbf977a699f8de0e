/*
 * Runs the watch-pairing screen: it starts pairing through WatchPairingViewModel and switches its
 * views in response to each pairing status the view model publishes. In onCreate it binds the
 * navigator to the NavController and blocks the back button. In onCreateView it registers the
 * status observer and only then calls startPairing. A Failed status shows an error layout with
 * Retry and Cancel. A Paired status waits two seconds and then finishes the step, unless Cancel or
 * onDestroyView cancels that wait first. Cancel aborts the navigator and closes the host activity.
 */
package com.torsazo.setup.pairing

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import binding.WatchPairingBinding
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.Wear3SetUpActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.R
import profile.ProfileSettings
import setup.SetupNavigator

@AndroidEntryPoint
class WatchPairingFragment : WatchPairingFragmentBase() {
    /**
     * Set only between onCreateView and onDestroyView; the show methods return early when it is
     * null.
     */
    private var binding: WatchPairingBinding? = null

    /**
     * Read lazily on first use; it is null when there are no arguments and an empty string when
     * the key is absent.
     */
    private val deviceName by lazy { arguments?.getString("deviceName", "") }

    @Inject
    lateinit var navController: Provider<NavController>

    @Inject
    lateinit var setupNavigator: SetupNavigator

    private val viewModel: WatchPairingViewModel by viewModels()

    /**
     * This scope is not tied to the fragment lifecycle; the delayed finish job launched in it is
     * cancelled when the user cancels or the view is destroyed.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the delayed finish started on a Paired status, so that Cancel or onDestroyView can
     * stop finishPairing from running after the screen is gone.
     */
    private var finishJob: Job? = null

    /**
     * Kept in a field so that the same observer instance is registered with the view-owner
     * lifecycle each time a view is created.
     */
    private val statusObserver = Observer<WatchPairingSetupStep.PairingStatus> {
        onStatusChanged(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both shared-element transitions animate only the transition_container view for 1200 ms
        // with a transparent scrim.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(R.id.transition_container)
            duration = 1200L
        }
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(R.id.transition_container)
            duration = 1200L
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        // Block system back button while pairing is in progress.
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
        // The Provider is resolved here, so the navigator gets the NavController as the fragment
        // is created.
        setupNavigator.bindNavController(navController.get())
        ProfileSettings.setSetupInProgress(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = WatchPairingBinding.inflate(inflater)
        setupNavigator.setWatchId(deviceName)

        // If pairingStatus is null because the current step is not a pairing step, nothing is
        // observed and the screen never changes state; startPairing then does nothing either.
        viewModel.pairingStatus?.observe(viewLifecycleOwner, statusObserver)
        viewModel.startPairing()
        binding?.run {
            btnRetry.setOnClickListener { onRetryClick(it) }
            setupNavigator.setShareWatchView(ivPairWatch)
            btnCancel.setOnClickListener { onCancelClick(it) }
        }
        (requireActivity() as? Wear3SetUpActivity)?.setActionBarVisible(false)
        return binding?.root
    }

    /**
     * The pending finish is cancelled before the binding is dropped, so the delayed call cannot
     * outlive the view.
     */
    override fun onDestroyView() {
        finishJob?.cancel()
        finishJob = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Any exception from restarting ends the setup the same way Cancel does: the activity finishes
     * and the navigator aborts.
     */
    private fun onRetryClick(view: View) {
        try {
            // Shows the watch image again, since showErrorState hid it; the view model restarts
            // pairing only when the current status is Failed.
            binding?.ivPairWatch?.visibility = View.VISIBLE
            viewModel.retryPairing()
        } catch (ex: Exception) {
            requireActivity().finish()
            setupNavigator.abort()
        }
    }

    private fun onCancelClick(view: View) {
        finishJob?.cancel()
        setupNavigator.abort()
        requireActivity().finish()
    }

    /**
     * Treats the literal text "null" as absent as well, so for example a "null" argument gets the
     * title without a name.
     */
    private fun hasDeviceName(): Boolean = !TextUtils.isEmpty(deviceName) && deviceName != "null"

    /**
     * Error titles use the "pair" strings, while the loading state uses the "pairing" strings.
     */
    private fun showErrorState(errorMessage: String) {
        binding ?: return
        with(binding!!) {
            tvTitle.text =
                if (hasDeviceName()) {
                    getString(R.string.pair_watch_title_with_name, deviceName)
                } else {
                    getString(R.string.pair_watch_title)
                }
            pbPairLoading.visibility = View.GONE
            ivPairWatch.visibility = View.INVISIBLE
            fadeIn(ivPairError)
            tvMessage.text = errorMessage
            btnRetry.text = getString(R.string.retry)
            btnRetry.visibility = View.VISIBLE
            btnCancel.visibility = View.VISIBLE
        }
    }

    private fun showLoadingState() {
        binding ?: return
        with(binding!!) {
            tvTitle.text =
                if (hasDeviceName()) {
                    getString(R.string.pairing_watch_title_with_name, deviceName)
                } else {
                    getString(R.string.pairing_watch_title)
                }
            fadeIn(pbPairLoading)
            ivPairError.visibility = View.GONE
            btnRetry.visibility = View.GONE
            btnCancel.visibility = View.GONE
            tvMessage.text = getString(R.string.pairing_watch_message)
        }
    }

    /**
     * Alpha is set to 0 before the view is made visible, so it appears through a 500 ms fade to
     * fully opaque.
     */
    private fun fadeIn(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(500L).start()
    }

    private fun onStatusChanged(status: WatchPairingSetupStep.PairingStatus) {
        // Idle only logs, and Cancelled only resets the title; the other views keep whatever the
        // previous state showed.
        if (status == WatchPairingSetupStep.PairingStatus.Idle) {
            Logger.d(LOGGER_TAG, "WatchPairingFragment.Status.NotStarted")
        } else if (status is WatchPairingSetupStep.PairingStatus.Pairing) {
            Logger.d(LOGGER_TAG, "WatchPairingFragment.Status.InProgress")
            showLoadingState()
        } else if (status is WatchPairingSetupStep.PairingStatus.Failed) {
            Logger.e(LOGGER_TAG, "WatchPairingFragment.Status.Failed %s", status)
            // Only the two bond errors get their own messages; every other error shows the generic
            // text.
            val message = when (status.error) {
                WatchPairingSetupStep.Error.ERROR_BLUETOOTH_BOND_FAILED ->
                    getString(R.string.pairing_error_bond_failed)

                WatchPairingSetupStep.Error.ERROR_PREVIOUS_BLUETOOTH_BOND_REMOVAL_TIMEOUT ->
                    getString(R.string.pairing_error_bond_removal_timeout)

                else -> getString(R.string.pairing_error_generic)
            }
            showErrorState(message)
        } else if (status is WatchPairingSetupStep.PairingStatus.Cancelled) {
            Logger.d(LOGGER_TAG, "WatchPairingFragment.Status.Cancelled")
            binding?.tvTitle?.text =
                if (hasDeviceName()) {
                    getString(R.string.pair_watch_title_with_name, deviceName)
                } else {
                    getString(R.string.pair_watch_title)
                }
        } else if (status is WatchPairingSetupStep.PairingStatus.Paired) {
            Logger.d(LOGGER_TAG, "WatchPairingFragment.Status.Success")
            // Runs on the main dispatcher; each Paired status replaces the stored job reference
            // with a new 2000 ms wait.
            finishJob = scope.launch {
                delay(2000L)
                viewModel.finishPairing()
            }
        } else {
            Logger.d(LOGGER_TAG, "Unknown WatchPairingFragment.Status")
        }
    }

    companion object {
        private const val LOGGER_TAG = "WatchPairingFragment"
    }
}
