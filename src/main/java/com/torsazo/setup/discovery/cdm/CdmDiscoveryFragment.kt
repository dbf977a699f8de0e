/*
 * Runs a setup screen that starts companion-device discovery as soon as its view is built, loops
 * an icon animation while searching, and rewrites its texts from the status the view model
 * reports. Status updates arrive through a LiveData observer tied to the view lifecycle, and each
 * one is stored so the retry button can tell whether a search is still running. Success hides the
 * retry button and tells the view model to finish the step. Back presses and the cancel button
 * both defer to the view model's showIfRequired.
 */
package com.torsazo.setup.discovery.cdm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torsazo.setup.custom.SetupFragment
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep.Status
import com.torsazo.android.common.utils.Logger
import app.ui.binding.CardItemBinding
import javax.inject.Provider
import androidx.navigation.NavController
import resources.R
import com.google.android.material.transition.MaterialElevationScale
import app.notifications.DensityUtils

class CdmDiscoveryFragment : SetupFragment() {

    lateinit var navController: Provider<NavController>
    lateinit var binding: CardItemBinding
    /**
     * Last status seen by onStatusChanged; it is null until the first update, and onDiscoverClick
     * then restarts discovery as it would for any non-searching state.
     */
    private var status: Status? = null
    /**
     * Starts as an empty set so cancelAnimation has a set to act on even before onCreateView,
     * which replaces it with the looping icon sequence for each new view.
     */
    private var animatorSet = AnimatorSet()

    private val viewModel by viewModels<CdmDiscoveryViewModel>()
    private val statusObserver: Observer<Status> = Observer { status ->
        onStatusChanged(status)
    }

    companion object {
        const val TAG = "CdmDiscovery"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
        // Registered enabled, so this callback handles every back press; it stops the icon loop
        // before deciding on the back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) {
            cancelAnimation()
            viewModel.showIfRequired(requireActivity())
        }
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        // navController must be assigned before onCreate runs, or this lateinit access throws.
        getSetupNavigator().bindNavController(navController.get())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardItemBinding.inflate(inflater)

        // Moves the icon down, left, up and right again
        val rightIcon = binding.rightIcon
        val tenAngleAnimation1 = ObjectAnimator.ofFloat(rightIcon, "translationY", 0f, 60f)
        val tenAngleAnimation2 = ObjectAnimator.ofFloat(rightIcon, "translationX", 0f, -60f)
        val downToUp1 = ObjectAnimator.ofFloat(rightIcon, "translationY", 60f, 0f)
        val downToUp2 = ObjectAnimator.ofFloat(rightIcon, "translationX", -60f, 0f)
        animatorSet = AnimatorSet()
        animatorSet.playSequentially(tenAngleAnimation1, tenAngleAnimation2, downToUp1, downToUp2)
        // On an AnimatorSet this sets the duration of each child, so each of the four moves takes
        // 1000 ms and one full loop takes 4 s.
        animatorSet.duration = 1000L

        val navigator = getSetupNavigator()
        navigator.setShareWatchView(binding.thumbnail)

        binding.secondaryButton.setOnClickListener(this::onDiscoverClick)
        binding.primaryButton.setOnClickListener(this::onCancelClick)
        binding.subtitleText.setOnClickListener(this::onNavigateClick)

        // statusLiveData is null when the view model found no CDM discovery step, and then no
        // status ever reaches this screen.
        viewModel.statusLiveData?.observe(viewLifecycleOwner, statusObserver)

        // Start Discovery
        restartDiscovery()
        return binding.root
    }

    override fun onDestroyView() {
        cancelAnimation()
        super.onDestroyView()
    }

    private fun cancelAnimation() {
        // Listeners are removed first because end() fires onAnimationEnd, and the loop listener
        // from startAnimation would otherwise restart the set at once.
        animatorSet.removeAllListeners()
        animatorSet.end()
    }

    // Discovery failure
    private fun showError(errorName: String) {
        // The retry button stays visible here, so the user can start another search.
        Logger.e(TAG, "discovery error %s", errorName)
        cancelAnimation()
        binding.priceText.text = getString(R.string.fast_pair_error)
        binding.titleText.text = getString(R.string.fast_pair_midway_error_help)
    }

    // Discovery succeeded
    private fun showSuccess() {
        cancelAnimation()
        binding.priceText.text = getString(R.string.fast_pair_success)
        binding.titleText.text = ""
        // Hiding the retry button keeps onDiscoverClick from restarting discovery after the step
        // has been finished.
        binding.secondaryButton.visibility = View.GONE
    }

    private fun showInProgress() {
        binding.priceText.text = getString(R.string.fast_pair_tips)
        binding.titleText.text = getString(R.string.search_title)
    }

    private fun restartDiscovery() {
        showInProgress()
        // The running check keeps a second loop listener from being added; after cancelAnimation
        // the set is stopped and has no listeners, so exactly one is added again.
        if (!animatorSet.isRunning) {
            startAnimation()
        }
        viewModel.startDiscovery()
    }

    private fun startAnimation() {
        // Offsets the icon by -5 dp at the top and 20 dp at the start; the translations then move
        // it relative to that spot.
        val params = binding.rightIcon.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = DensityUtils.dpToPx(-5f)
        params.marginStart = DensityUtils.dpToPx(20f)
        animatorSet.start()
        // Loops the animation until its listeners are removed
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animatorSet.start()
                }
            },
        )
    }

    private fun onStatusChanged(status: Status) {
        // Stored before branching so onDiscoverClick sees the newest state, including Idle and
        // subtypes that only reach the else branch.
        this.status = status
        when (status) {
            Status.Idle -> Logger.d(TAG, "Status.NotStarted")
            is Status.Discovering -> Logger.d(TAG, "Status.InProgress")
            is Status.Failed -> {
                Logger.d(TAG, "Status.Failed")
                showError(status.error.name)
            }
            is Status.Success -> {
                Logger.d(TAG, "Status.Success")
                showSuccess()
                // Runs after the success texts are shown; the view model then finishes the setup
                // step.
                viewModel.onSuccess()
            }
            else -> {
                Logger.d(TAG, "Unknown Status")
            }
        }
    }

    private fun onDiscoverClick(view: View) {
        // While a search runs, a tap only shows a hint instead of starting a second discovery.
        if (status is Status.Discovering) {
            Toast.makeText(requireActivity(), R.string.add_device_tips, Toast.LENGTH_SHORT).show()
        } else {
            restartDiscovery()
        }
    }

    private fun onCancelClick(view: View) {
        // Same path as the back callback, but the icon loop is not stopped first.
        viewModel.showIfRequired(requireActivity())
    }

    private fun onNavigateClick(view: View) {
        getSetupNavigator().showHelpDialog(requireActivity())
    }
}
