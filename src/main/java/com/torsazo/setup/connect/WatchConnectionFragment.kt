/*
 * Shows a splash screen while a watch connection runs and turns the view model's connection status
 * into navigation to a result screen. onCreate sets up the shared-element transforms, swallows
 * back presses and binds the injected NavController to SetupNavigator. onCreateView passes the
 * device name on, starts the loading-dots fade and subscribes the status observer. On Failed or
 * Success the observer deep-links to the result screen with the watch icon as a shared element,
 * then tells the view model: at once on failure, after a two-second delay on success.
 */
package com.torsazo.setup.connect

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.ui.binding.SplashBinding
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.Wear3SetUpActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.IdRes
import setup.SetupNavigator

@AndroidEntryPoint
class WatchConnectionFragment : Hilt_WatchConnectionFragment() {
    @Inject
    lateinit var setupNavigator: SetupNavigator

    @Inject
    lateinit var navController: Provider<NavController>

    private var binding: SplashBinding? = null

    /**
     * Read lazily from the "deviceName" argument; null when there are no arguments or the key is
     * absent.
     */
    private val deviceName by lazy {
        arguments?.getString("deviceName")
    }

    private val viewModel by viewModels<WatchConnectionViewModel>()
    //创建协程作用域
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Both transforms draw on IdRes.container, last 1200 ms and fade in; they are set before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
//        自定义转场动画
        val sharedTransform = MaterialContainerTransform().apply {
            drawingViewId = IdRes.container
            duration = 1200L
            fadeMode = MaterialContainerTransform.FADE_MODE_IN
        }

        sharedElementEnterTransition = sharedTransform

        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = IdRes.container
            duration = 1200L
            setFadeMode(MaterialContainerTransform.FADE_MODE_IN)
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // 拦截返回键，不做处理
        requireActivity().onBackPressedDispatcher.addCallback(this) { }

        // The provider is resolved here, so the navigator is bound to the NavController available
        // at each creation of this fragment.
        setupNavigator.bindNavController(navController.get())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SplashBinding.inflate(inflater)
        // The name may be null; it is handed to the navigator before any status can arrive.
        setupNavigator.setWatchId(deviceName)

        // post defers the fade to a later pass of the UI message loop instead of running it inside
        // onCreateView.
        binding?.iconImage?.post {
            fadeInView()
        }

        // If status is null, nothing is observed and this screen never navigates; the observer
        // stops with the view lifecycle.
        viewModel.status?.observe(viewLifecycleOwner, setupStepObserver)

        val activity = requireActivity()
        if (activity is Wear3SetUpActivity) {
            activity.setActionBarVisible(false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding cleared, fadeInView and navigateToResult become no-ops until the view is
        // recreated.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops a pending onConnectionSuccess if the fragment is destroyed within the
        // 2000 ms delay.
        coroutineScope.cancel()
    }

    /**
     * Dots fade from their layout alpha to 1 over 500 ms.
     */
    private fun fadeInView() {
        binding?.loadingDots?.apply {
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(500L)
                .start()
        }
    }

private fun navigateToResult(result: String) {
    Logger.log("WatchConnectionFragment", "referencecompanion://watchConnectionSuccess/$result/$deviceName")

    // Without a binding there is no icon to share, so no navigation happens.
    binding?.let {
        // The icon is sent as the shared element under transition name "share1".
        val options = FragmentNavigatorExtras(
            Pair(it.iconImage, "share1")
        )

        // These must be set before navigate so this fragment scales out and back in around the
        // result screen.
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)

        navController.get().navigate(
            NavDeepLinkRequest.Builder.fromUri(
                Uri.parse("referencecompanion://watchConnectionSuccess/$result/${Uri.encode(deviceName)}")
            ).build(),
            null,
            options
        )

        setupNavigator.setShareWatchView(it.iconImage)
    }
    }

    /**
     * Idle and InProgress only log; only Failed and Success navigate.
     */
    private val setupStepObserver = Observer<WatchConnectionSetupStep.ConnectionStatus> { status ->
        when (status) {
            WatchConnectionSetupStep.ConnectionStatus.Idle ->
                Logger.log(TAG, "Status.NotStarted")

            is WatchConnectionSetupStep.ConnectionStatus.InProgress ->
                Logger.logFormat(
                    TAG,
                    "Status.InProgress %s",
                    status.progress
                )

            is WatchConnectionSetupStep.ConnectionStatus.Failed -> {
                Logger.logFormat(TAG, "Status.Failed %s", status)
                // Navigation happens first, then the view model is told at once.
                navigateToResult("Failed")
                viewModel.onConnectionFailure()
            }

                is WatchConnectionSetupStep.ConnectionStatus.Success -> {
                Logger.log(TAG, "Status.Success")
                navigateToResult("Success")
                // Runs on the Main dispatcher; the scope is cancelled in onDestroy.
                coroutineScope.launch {
                    delay(2000L)
                    viewModel.onConnectionSuccess()
                }
            }

            else -> Logger.log(TAG, "Unknown Status")
        }
    }

    companion object {
        const val TAG: String = "WatchConnectionFragment"
    }
}
