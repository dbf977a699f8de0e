/*
 * Runs the last setup screen: it watches the exit step's status through ExitViewModel and the eSIM
 * flows and installed profiles from SetupNavigator.esimModel. An Exiting status starts a loading
 * state with cycling dots and a spinning image. Finished or Detached schedules resetUi on the
 * shared main-thread handler after 40 seconds. The left button broadcasts success and finishes the
 * step, and the right button opens eSIM setup for the current peer. The profileShown flag links
 * the two eSIM observers, and every observer uses binding, so the observers are registered only in
 * onCreateView, after binding is inflated.
 */
package com.torsazo.setup.exit

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.Wear3SetUpActivity
import app.ui.binding.ControlPanelBinding
import esim.ProfileInfo
import javax.inject.Inject
import setup.SetupNavigator

class ExitFragment : HiltExitFragment() {
    private val viewModel: ExitViewModel by viewModels()

    @Inject
    lateinit var navController: javax.inject.Provider<androidx.navigation.NavController>

    @Inject
    lateinit var setupNavigator: SetupNavigator

    @Inject
    lateinit var componentActivity: ComponentActivity

    private lateinit var binding: ControlPanelBinding
    private lateinit var handler: Handler
    private var profileShown: Boolean = false
    private var spinAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A main-looper handler keeps the posted runnables on the UI thread, and onDestroyView
        // cancels them on this same handler.
        handler = Handler(Looper.getMainLooper())
        setHasOptionsMenu(true)

        // The callback is tied to this fragment's lifecycle and stays enabled, so it takes every
        // back press while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.consumeBackPress()
        }

        setupNavigator.bindNavController(navController.get())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ControlPanelBinding.inflate(inflater)
        // getStatus returns null when the current step was not an ExitSetupStep, and then no
        // status observer is registered and the screen keeps its inflated layout.
        viewModel.getStatus()?.observe(viewLifecycleOwner, statusObserver)

        (requireActivity() as? Wear3SetUpActivity)?.setActionBarVisible(false)

        binding.leftButton.setOnClickListener {
            // The broadcast goes out before finishSetup, so receivers get it even when finishing
            // throws and the catch branch runs.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(CommonUtils.getAppContext()).sendBroadcast(Intent("action.SETUP_SUCCESS"))
            try {
                viewModel.finishSetup()
            } catch (e: Exception) {
                requireActivity().onBackPressed()
            }
        }

        binding.rightButton.setOnClickListener {
            val intent = Intent("com.torsazo.companion.action.ESIM_SETUP")
            intent.setPackage(CommonUtils.getAppContext().packageName)
            // peerId may be null here; methodsObserver only shows this button when it is non-null.
            intent.putExtra("peer.id", setupNavigator.peerId)
            startActivity(intent)
        }

        // When esimModel is null neither eSIM observer is registered, and the right button keeps
        // whatever visibility the layout gives it.
        setupNavigator.esimModel?.let { scope ->
            scope.supportedSetupFlows.toLiveData().observe(viewLifecycleOwner, methodsObserver)
            scope.installedProfiles.toLiveData().observe(viewLifecycleOwner, profilesObserver)
        }
        return binding.root
    }

    private val statusObserver = Observer<ExitSetupStep.Status> { status ->
        Logger.logFormat("ExitFragment", "exitSetupStepObserver: %s", status)
        when (status) {
            ExitSetupStep.Status.Idle -> {
                Logger.log("ExitFragment", "Status.NotStarted")
            }
            is ExitSetupStep.Status.Exiting -> {
                Logger.log("ExitFragment", "Status.InProgress")
                showLoading()
            }
            // The step ends as Detached; a tethered watch's step has left Finished before the
            // screen observes it.
            is ExitSetupStep.Status.Finished, is ExitSetupStep.Status.Detached -> {
                Logger.log("ExitFragment", "Status.Success")
                handler.removeCallbacks(resetRunnable)
                // 40 * 1000L is 40,000 ms; removing first means a Finished followed by a Detached
                // restarts the timer instead of queuing two resets.
                handler.postDelayed(resetRunnable, 40 * 1000L)
            }
            else -> {
                Logger.log("ExitFragment", "Unknown Status")
            }
        }
    }

    private val methodsObserver = Observer<List<ProvisioningMethod>> { methods ->
        Logger.logFormat("ExitFragment", "size = %s", methods.size)
        // Order matters: if profiles arrive first, profileShown keeps the button hidden, and if
        // methods arrive first, profilesObserver hides it again later.
        if (methods.isNotEmpty() && setupNavigator.peerId != null && !profileShown) {
            binding.rightButton.visibility = View.VISIBLE
        }
    }

    // Only the first installed profile is looked at; any installed profile hides the eSIM button
    private val profilesObserver = Observer<List<ProfileInfo>> { profileList ->
        for (profile in profileList) {
            Logger.logFormat(
                "ExitFragment",
                "watchName = %s , esimProfileObserver activation.status = %s，enabled = %s",
                setupNavigator.watchDisplayName,
                profile.activation.status,
                profile.watchProfile.isEnabled
            )
            profileShown = true
            binding.rightButton.visibility = View.INVISIBLE
            break
        }
    }

    private val resetRunnable = Runnable { resetUi() }

    override fun onDestroyView() {
        // Pending dot ticks, the delayed reset and the spin are stopped so none of them runs
        // against this view after it is torn down.
        handler.removeCallbacks(resetRunnable)
        handler.removeCallbacks(dotsRunnable)
        spinAnimator?.cancel()
        super.onDestroyView()
    }

    // Cycles the dots after the subtitle every 300 ms
    private val dotsRunnable: Runnable = object : Runnable {
        private var dotPhase = 0
        override fun run() {
            // The finish button's label is blanked on every tick and is only restored by resetUi.
            binding.leftButton.text = ""
            handler.postDelayed(this, 300)
            // dotPhase goes 0 to ".", 1 to "..", 2 to "...", then 3 to an empty string and back to
            // 0, so one cycle takes four ticks, or 1.2 s.
            when (dotPhase) {
                0 -> {
                    binding.subtitleText.text = "."
                    dotPhase++
                }
                1 -> {
                    binding.subtitleText.text = ".."
                    dotPhase++
                }
                2 -> {
                    binding.subtitleText.text = "..."
                    dotPhase++
                }
                else -> {
                    binding.subtitleText.text = ""
                    dotPhase = 0
                }
            }
        }
    }

    private fun showLoading() {
        binding.footer.visibility = View.VISIBLE
        binding.titleText.text = getString(R.string.apply_complication)
        binding.leftButton.isEnabled = false
        // Removing before posting keeps a single tick chain, so a repeated Exiting status does not
        // double the dot speed.
        handler.removeCallbacks(dotsRunnable)
        handler.post(dotsRunnable)

        startSpinAfterLayout(binding.ivExitLoading)
        binding.statusText.visibility = View.VISIBLE
    }

    private fun resetUi() {
        binding.titleText.text =
            getString(R.string.update_your_complication)
        binding.statusText.visibility = View.INVISIBLE
        handler.removeCallbacks(dotsRunnable)
        binding.leftButton.text = getString(R.string.done)
        binding.leftButton.isEnabled = true
        binding.footer.visibility = View.GONE
        // Cancelling leaves the image at its current angle, and the fade then hides it over 500
        // ms.
        spinAnimator?.cancel()
        fadeOut(binding.ivExitLoading)
    }

    private fun fadeOut(view: View) {
        // Visibility and alpha are forced first so the fade always starts from a fully shown
        // image.
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.animate().alpha(0f).setDuration(500).start()
    }

    // Waits for layout so the pivot can be set to the view's centre
    private fun startSpinAfterLayout(view: View) {
        view.post { spin(view) }
    }

    private fun spin(view: View) {
        // Before layout width and height are 0, which is why spin only runs through view.post.
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        val anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            .setDuration(5000)
        // With 5000 ms per turn the image rotates 72 degrees per second until cancelled.
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.repeatMode = ObjectAnimator.RESTART
        // Any earlier animator is cancelled so only one rotation drives the view, and
        // onDestroyView and resetUi can stop it through spinAnimator.
        spinAnimator?.cancel()
        spinAnimator = anim
        anim.start()
    }

    companion object
}
