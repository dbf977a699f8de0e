/*
 * Runs a lock-screen setup screen by inflating an ActionSheetBinding, sending button clicks to
 * LockScreenSetupViewModel and copying its LiveData into view visibility and text. Status updates
 * from the view model pass through handleStep, which writes each accepted status back to
 * viewModel.currentState and calls a follow-up view-model action for Skipped, Completed and
 * Failed. onCreate sets up the container-transform transitions and a back-press callback, and
 * binds setupNavigator to the nav controller, so both lateinit injected fields must be set before
 * onCreate. Every view observer is tied to viewLifecycleOwner, so it stops when the view is
 * destroyed.
 */
package com.torsazo.setup.lockscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.ActionSheetBinding
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import com.torsazo.android.common.utils.Logger
import androidx.transition.Transition
import res.IdRes
import setup.SetupNavigator

class LockScreenSetupFragment : HiltLockScreenSetupFragment() {

  private val tag = "LockScreenSetupFragment"

  /**
   * Assigned in onCreateView; the enter-transition end listener also reads it to fade in
   * coverImage.
   */
  private lateinit var binding: ActionSheetBinding
  private val viewModel by viewModels<LockScreenSetupViewModel>()

  /**
   * Must be assigned before onCreate and onCreateView, which both read it; otherwise an
   * UninitializedPropertyAccessException is thrown.
   */
  lateinit var setupNavigator: SetupNavigator

  lateinit var navController: javax.inject.Provider<androidx.navigation.NavController>

  /**
   * Held in a field so the same observer instance is registered each time a view is created.
   */
  private val stepObserver: Observer<LockScreenSetupStep.Status> = Observer {
    handleStep(it)
  }

  private fun onSkipClick(view: View?) {
    viewModel.retryLockScreenSetup()
  }

  private fun onPairClick(view: View?) {
    viewModel.selectPinLock()
  }

  private fun onLaterClick(view: View?) {
    viewModel.selectGestureLock()
  }

  private fun onContinueClick(v: View) {
    viewModel.onSkip()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // The enter transform targets IdRes.transitionTarget over 1200 ms; when it ends, coverImage
    // fades in.
    sharedElementEnterTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
      // A scrim color of 0 is fully transparent, so nothing behind is dimmed.
      setScrimColor(0)
      addTarget(IdRes.transitionTarget)
      setDuration(1200L)
      addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionEnd(transition: Transition) {
          fadeIn(binding.coverImage)
        }

        override fun onTransitionResume(transition: Transition) {
        }
      })
    }
    sharedElementReturnTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
      setScrimColor(0)
      addTarget(IdRes.transitionTarget)
      setDuration(1200L)
    }
    exitTransition = com.google.android.material.transition.MaterialElevationScale(false)
    reenterTransition = com.google.android.material.transition.MaterialElevationScale(true)

    // Bound to this fragment's lifecycle: while it is active, back presses call showIfRequired
    // instead of the default back handling.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      viewModel.showIfRequired(requireActivity())
    }

    // The provider is resolved on every onCreate, so a recreated fragment binds the controller
    // current at that time.
    setupNavigator.bindNavController(navController.get())
  }

  private fun fadeIn(view: View) {
    // Resetting to 0 first makes the fade always run from invisible, even if the view was already
    // shown.
    view.alpha = 0F
    view.animate().alpha(1F).setDuration(500L).start()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ActionSheetBinding.inflate(inflater)
    Logger.log(tag, "isSyncExampleAccount = %s", setupNavigator.isEmulatorMode)
    // If statusLiveData is null, no observer is added and handleStep never runs.
    viewModel.statusLiveData?.observe(viewLifecycleOwner, stepObserver)
    setupViews()
    return binding.root
  }

  private fun handleStep(current: LockScreenSetupStep.Status?) {
    val previous = viewModel.currentState
    // A failure reported while the current state is Idle is ignored.
    if (previous == LockScreenSetupStep.Status.Idle &&
      current is LockScreenSetupStep.Status.Failed
    ) {
      return
    }
    // A null status throws here; otherwise it becomes the state that the next call compares
    // against.
    viewModel.currentState = current!!
    // Idle and Setting only record the state. For example, Idle followed by Failed is dropped
    // above, but Setting followed by Failed calls showPreparing.
    when (current) {
      LockScreenSetupStep.Status.Idle,
      LockScreenSetupStep.Status.Setting -> {

      }
      LockScreenSetupStep.Status.Skipped -> {
        viewModel.showLockScreenResult()
      }
      LockScreenSetupStep.Status.Completed -> {
        viewModel.onSetupSuccess()
      }
      is LockScreenSetupStep.Status.Failed -> {
        viewModel.showPreparing()
      }
      else -> {}
    }
  }

  private fun setupViews() {
    setupNavigator.setShareWatchView(binding.overlayImage)
    binding.secondButton.setOnClickListener { onPairClick(it) }
    binding.firstButton.setOnClickListener { onLaterClick(it) }
    // true shows both buttons; false makes them INVISIBLE, so they keep their layout space, unlike
    // the GONE used by the observers below.
    viewModel.loadingVisibleLiveData.observe(viewLifecycleOwner) { visible ->
      if (visible) {
        binding.secondButton.visibility = View.VISIBLE
        binding.firstButton.visibility = View.VISIBLE
      } else {
        binding.secondButton.visibility = View.INVISIBLE
        binding.firstButton.visibility = View.INVISIBLE
      }
    }
    viewModel.actionLayoutVisibleLiveData.observe(viewLifecycleOwner) { visible ->
      binding.loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }
    viewModel.instructionResIdLiveData.observe(viewLifecycleOwner) { resId ->
      binding.primaryText.text = getString(resId)
    }
    viewModel.pageTitleResIdLiveData.observe(viewLifecycleOwner) { resId ->
      binding.secondaryText.text = getString(resId)
    }
    viewModel.skipButtonVisibleLiveData.observe(viewLifecycleOwner) { visible ->
      binding.thirdButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
    // true shows submitButton; false removes it from the layout.
    viewModel.nextButtonEnabledLiveData.observe(viewLifecycleOwner) { visible ->
      binding.submitButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
    viewModel.nextButtonBackgroundResIdLiveData.observe(viewLifecycleOwner) { resId ->
      binding.submitButton.text = getString(resId)
    }

    binding.submitButton.setOnClickListener { onContinueClick(it) }
    binding.thirdButton.setOnClickListener { onSkipClick(it) }
  }
}
