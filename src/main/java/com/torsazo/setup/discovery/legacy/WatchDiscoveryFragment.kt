/*
 * Runs the watch-discovery screen: it starts a scan through the view model, loops a small watch
 * animation while scanning, and shows each discovery status as it arrives. Statuses flow from the
 * view model's LiveData into onStatusChanged. A Scanning status fills the list adapter, and a
 * Failed status shows fixed failure text and stops the animation. Tapping a device item records
 * its name on the setup navigator and selects it, while tapping the footer opens a help dialog.
 * The animator set is rebuilt in every onCreateView and ended in onDestroyView, but discovery is
 * stopped only in onDestroy.
 */
package com.torsazo.setup.discovery.legacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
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
import app.ui.binding.WatchDiscoveryBinding
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.torsazo.android.common.utils.Logger
import javax.inject.Provider
import androidx.navigation.NavController
import com.google.android.material.transition.MaterialElevationScale
import resources.R
import app.notifications.DensityUtils

class WatchDiscoveryFragment : SetupFragment() {
    private lateinit var binding: WatchDiscoveryBinding
    /**
     * Starts as an empty set and is replaced in onCreateView; startScanning checks isRunning on
     * whichever set is current.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Holds the last status received, or null before the first one arrives; onContinueClick uses
     * it to decide between showing a toast and restarting the scan.
     */
    private var status: WatchDiscoverySetupStep.DiscoveryStatus? = null
    lateinit var adapter: WatchDiscoveryAdapter
    /**
     * Appended as the last entry of every Scanning list, including an empty one.
     */
    private val footerDevice = WatchDiscoverySetupStep.DiscoveredDevice("footer", "")

    lateinit var navController: Provider<NavController>
    private val viewModel: WatchDiscoveryViewModel by viewModels()

    private val statusObserver = Observer<WatchDiscoverySetupStep.DiscoveryStatus> { status ->
        onStatusChanged(status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Bound to this fragment's lifecycle, so it is removed automatically; the animation is
        // ended before the view model decides whether to leave.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            stopAnimation()
            viewModel.showIfRequired(requireActivity())
        }
        this.exitTransition = MaterialElevationScale(false)
        this.reenterTransition = MaterialElevationScale(true)
        // navController must be assigned before onCreate, otherwise reading the lateinit property
        // throws UninitializedPropertyAccessException.
        getSetupNavigator().bindNavController(navController.get())
        // Created in onCreate rather than onCreateView, so the same adapter and its items survive
        // view recreation and are reattached to the new RecyclerView.
        adapter = WatchDiscoveryAdapter { v, device ->
            onRvClick(v, device)
        }
    }

    @SuppressLint("Recycle", "WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WatchDiscoveryBinding.inflate(inflater)
        binding.rvDevices.adapter = adapter
        getSetupNavigator().setShareWatchView(binding.ivPairWatch)

        // The four moves form a loop: 60 down, 60 left, back up, then back right, ending where it
        // started.
        val translateY1 =
            ObjectAnimator.ofFloat(binding.ivWatchAnimated, "translationY", 0F, 60F)
        val translateX1 =
            ObjectAnimator.ofFloat(binding.ivWatchAnimated, "translationX", 0F, -60F)
        val translateY2 =
            ObjectAnimator.ofFloat(binding.ivWatchAnimated, "translationY", 60F, 0F)
        val translateX2 =
            ObjectAnimator.ofFloat(binding.ivWatchAnimated, "translationX", -60F, 0F)
        // A fresh set is needed because the old one targets views from the previous inflation.
        animatorSet = AnimatorSet()
        animatorSet.playSequentially(translateY1, translateX1, translateY2, translateX2)
        // AnimatorSet applies this duration to each child, so one loop takes 4 × 1000 = 4000 ms.
        animatorSet.duration = 1000

        // A null LiveData means there is no discovery step, so no status ever arrives and the
        // scanning text stays on screen; observing with viewLifecycleOwner detaches the observer
        // when the view is destroyed.
        viewModel.getStatusLiveData()?.observe(
            viewLifecycleOwner,
            statusObserver
        )

        startScanning()

        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnContinue.setOnClickListener { onContinueClick(it) }
        return binding.root
    }

    private fun showError(error: String) {
        Logger.logf(TAG, "discovery error %s", error)
        stopAnimation()
        binding.tvTitle.text = getString(R.string.no_watch_discovered)
        binding.tvSubtitle.text = getString(R.string.setup_watch_fail_replug)
    }

    private fun showScanningText() {
        binding.tvTitle.text = getString(R.string.looking_for_watch)
        binding.tvSubtitle.text = getString(R.string.move_phone_toward_watch)
    }

    private fun startScanning() {
        showScanningText()
        // Each startAnimation adds a restart listener, so starting again while the set is running
        // would stack listeners and start it twice.
        if (!animatorSet.isRunning) {
            startAnimation()
        }
        viewModel.startDiscovery()
    }

    private fun startAnimation() {
        val layoutParam: ConstraintLayout.LayoutParams =
            binding.ivWatchAnimated.layoutParams as ConstraintLayout.LayoutParams
        // The margins are applied before the first start so the loop runs from the offset
        // position.
        layoutParam.topMargin = DensityUtils.dpToPx(-5F)
        layoutParam.marginStart = DensityUtils.dpToPx(20F)
        animatorSet.start()
        // Restart the set whenever it ends so the animation loops
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animatorSet.start()
            }
        })
    }

    private fun stopAnimation() {
        // The listeners must be removed before end(), because end() fires onAnimationEnd and the
        // restart listener would start the loop again.
        animatorSet.removeAllListeners()
        animatorSet.end()
    }

    private fun onStatusChanged(stepStatus: WatchDiscoverySetupStep.DiscoveryStatus) {
        status = stepStatus
        when (stepStatus) {
            WatchDiscoverySetupStep.DiscoveryStatus.Idle -> {
                Logger.log(TAG, "WatchDiscoverySetupStep.DiscoveryStatus.NotStarted")
            }
            is WatchDiscoverySetupStep.DiscoveryStatus.Scanning -> {
                Logger.logf(TAG, "WatchDiscoverySetupStep.DiscoveryStatus.Scanning %s", stepStatus.devices)
                // The list is copied so the inserts below never change the list held by the
                // status.
                val devices = ArrayList(stepStatus.devices)
                // An empty entry goes first when devices were found; the footer entry always goes last
                if (stepStatus.devices.isNotEmpty()) {
                    // For example, found devices [A, B] become ["", A, B, footer], while no
                    // devices gives only [footer].
                    devices.add(0, WatchDiscoverySetupStep.DiscoveredDevice("", ""))
                }
                devices.add(footerDevice)
                adapter.updateDevices(devices)
            }
            is WatchDiscoverySetupStep.DiscoveryStatus.Failed -> {
                Logger.logf(TAG, "WatchDiscoverySetupStep.DiscoveryStatus.Failed %s", stepStatus)
                // Only the error name is logged; the text on screen is the same for every error.
                showError(stepStatus.error.name)
            }
            else -> {
                Logger.log(TAG, "Unknown WatchDiscoverySetupStep.DiscoveryStatus")
            }
        }
    }

    override fun onDestroyView() {
        stopAnimation()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Discovery is stopped only when the fragment itself goes away, so view teardown alone
        // does not stop it.
        viewModel.stopDiscovery()
    }

    private fun onRvClick(v: View, device: WatchDiscoverySetupStep.DiscoveredDevice) {
        Logger.logf(TAG, "onDeviceSelected device %s", device)
        // Clicks on views with any other id are logged and ignored.
        when (v.id) {
            R.id.device_item -> {
                getSetupNavigator().setWatchId(device.name)
                viewModel.selectDevice(device)
            }
            R.id.footer_action -> {
                getSetupNavigator().showHelpDialog(requireActivity())
            }
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.showIfRequired(requireActivity())
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // A null status, meaning nothing has been received yet, also falls through to restarting
        // the scan.
        if (status is WatchDiscoverySetupStep.DiscoveryStatus.Scanning) {
            Toast.makeText(requireActivity(), R.string.discovery_scanning, Toast.LENGTH_SHORT).show()
        } else {
            startScanning()
        }
    }

    companion object {
        private const val TAG = "WatchDiscovery"
    }
}
