/*
 * Shows the Google accounts transfer screen and turns each status from the transfer step into one
 * of three UI states: prompt, in progress or error. onCreate sets up the shared-element
 * transitions, consumes back presses, binds the nav controller and may skip the step at once.
 * onCreateView inflates the binding and subscribes to status, and onStatusChanged picks the UI
 * state. Every action goes through the view model to the step, and onDestroy aborts any transfer.
 * The binding is shared by all UI methods and the transition listener, so none of them may run
 * before onCreateView.
 */
package com.torsazo.setup.accountsync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.Wear3SetUpActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoadingStateBinding
import javax.inject.Provider
import javax.inject.Inject
import androidx.transition.Transition
import res.Drawables
import res.Ids
import res.Strings
import setup.SetupNavigator
import steps.GoogleAccountsTransferStep
import androidx.navigation.NavController
import com.google.android.material.transition.MaterialContainerTransform

/**
 * Hilt injects setupNavigator and navController when the fragment attaches, so both are ready by
 * the time onCreate uses them.
 */
@AndroidEntryPoint
class GoogleAccountsTransferFragment : GoogleAccountsTransferFragmentBase() {
  @Inject
  lateinit var setupNavigator: SetupNavigator
  /**
   * The Provider defers getting the NavController until get() is called in onCreate.
   */
  @Inject
  lateinit var navController: Provider<NavController>

  /**
   * Set in onCreateView; every show and fade method and the enter transition's end listener read
   * it, so none may run before the view is inflated.
   */
  lateinit var binding: LoadingStateBinding

  private val viewModel: GoogleAccountsTransferViewModel by viewModels()
  /**
   * A single observer instance that forwards each status to onStatusChanged; it is bound to
   * viewLifecycleOwner, so it stops receiving when the view is destroyed.
   */
  private val statusObserver = Observer<GoogleAccountsTransferStep.Status> {
    onStatusChanged(it)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val enterTransition = MaterialContainerTransform()
    // A scrim color of 0 is fully transparent, so nothing dims the screen during the transform.
    enterTransition.setScrimColor(0)
    enterTransition.addTarget(Ids.transitionTarget)
    // With the 500 ms fadeIn that follows at transition end, the icon reaches full opacity about
    // 1700 ms after the enter transition starts.
    enterTransition.setDuration(1200)
    enterTransition.addListener(object : Transition.TransitionListener {
      override fun onTransitionResume(transition: Transition) = Unit
      override fun onTransitionPause(transition: Transition) = Unit
      override fun onTransitionCancel(transition: Transition) = Unit
      override fun onTransitionStart(transition: Transition) = Unit

      // The icon fades in only after the container transform ends, going from alpha 0 to 1.
      override fun onTransitionEnd(transition: Transition) {
        fadeIn(binding.iconView)
      }
    })

    sharedElementEnterTransition = enterTransition

    val exitTransition = MaterialContainerTransform()
    exitTransition.setScrimColor(0)
    exitTransition.addTarget(Ids.transitionTarget)
    exitTransition.setDuration(1200)
    sharedElementReturnTransition = exitTransition

    super.onCreate(savedInstanceState)

    setHasOptionsMenu(true)

    // Consume back presses while this screen is shown.
    requireActivity().onBackPressedDispatcher.addCallback(this) { }

    // Bound before skipForChinaPhones, which may call skip on the step immediately.
    setupNavigator.bindNavController(navController.get())

    // When the check is true, the step is skipped from onCreate, before any view or status
    // observer exists.
    viewModel.skipForChinaPhones(requireContext())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = LoadingStateBinding.inflate(inflater)

    // This is null when the navigator's current step was not a GoogleAccountsTransferStep when the
    // view model was built; then no observer is attached and the inflated layout stays as is.
    viewModel.getStatusLiveData()?.observe(viewLifecycleOwner, statusObserver)

    setupNavigator.setShareWatchView(binding.avatarView)

    binding.cancelButton.setOnClickListener { onTransferClicked(it) }
    binding.confirmButton.setOnClickListener { onSkipClicked(it) }

    (requireActivity() as? Wear3SetUpActivity)?.setActionBarVisible(false)

    return binding.root
  }

  /**
   * onDestroy also runs when the fragment is recreated after a configuration change, so any
   * running transfer is aborted then too.
   */
  override fun onDestroy() {
    viewModel.abortTransfer()
    super.onDestroy()
  }

  /**
   * A Completed status splits on its result: SUCCESS finishes the step, ABORTED_BY_USER returns to
   * the prompt, and any other result shows the error state. Status types not listed here are
   * ignored.
   */
  private fun onStatusChanged(status: GoogleAccountsTransferStep.Status) = when {
    status is GoogleAccountsTransferStep.Status.Completed -> {
      when {
        status.transferResult.result == AccountsTransferResult.Result.SUCCESS -> {
          Logger.debug(TAG, "Google Accounts transfer completed with status: SUCCESS")
          viewModel.finishTransfer()
        }

        status.transferResult.result == AccountsTransferResult.Result.ABORTED_BY_USER -> {
          Logger.debug(TAG, "Google Accounts transfer completed with status: ABORTED")
          onTransferAborted()
        }

        else -> {
          // The whole status object is logged so the failing result shows up in the log.
          Logger.error(TAG, "Google Accounts transfer completed with status: ERROR %s", status)
          showTransferError()
        }
      }
    }

    status is GoogleAccountsTransferStep.Status.InProgress -> {
      Logger.debug(TAG, "Google Accounts setup in Progress..")
      showTransferInProgress()
    }

    status is GoogleAccountsTransferStep.Status.Idle -> {
      Logger.debug(TAG, "Google Accounts setup not started")
      showSetupNotStarted()
    }

    else -> {}
  }

  private fun onTransferClicked(view: View) {
    viewModel.transferAccounts()
  }

  private fun onSkipClicked(view: View) {
    viewModel.skipSetup()
  }

  /**
   * A transfer the user aborted goes back to the same prompt as one that never started.
   */
  private fun onTransferAborted() {
    showSetupNotStarted()
  }

  /**
   * Alpha is reset to 1 because showTransferInProgress fades the icon to 0.
   */
  private fun showSetupNotStarted() {
    binding.iconView.alpha = 1f
    binding.spinner.visibility = View.GONE
    binding.cancelButton.visibility = View.VISIBLE
    binding.confirmButton.visibility = View.VISIBLE
    binding.messageText.text = getString(Strings.transferPrompt)
  }

  /**
   * INVISIBLE rather than GONE keeps the buttons' space in the layout while they are hidden.
   */
  private fun showTransferInProgress() {
    fadeOut(binding.iconView)
    fadeIn(binding.spinner)
    binding.messageText.text = getString(Strings.transferInProgress)
    binding.cancelButton.visibility = View.INVISIBLE
    binding.confirmButton.visibility = View.INVISIBLE
  }

  /**
   * The error drawable replaces the icon, and showSetupNotStarted does not restore it, so it stays
   * after a later abort.
   */
  private fun showTransferError() {
    binding.spinner.visibility = View.GONE
    binding.iconView.alpha = 1f
    val context = requireContext()
    binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, Drawables.transferError))
    binding.messageText.text = getString(Strings.transferFailed)
    binding.cancelButton.visibility = View.VISIBLE
    binding.confirmButton.visibility = View.VISIBLE
  }

  /**
   * Alpha is forced to 0 first, so the view always animates the full 0 to 1 over 500 ms, even if
   * it was already visible.
   */
  private fun fadeIn(view: View) {
    view.visibility = View.VISIBLE
    view.alpha = 0F
    view.animate()
      .alpha(1f)
      .setDuration(500)
      .start()
  }

  /**
   * The view ends at alpha 0 but still VISIBLE, so it keeps its place in the layout.
   */
  private fun fadeOut(view: View) {
    view.visibility = View.VISIBLE
    view.alpha = 1f
    view.animate()
      .alpha(0f)
      .setDuration(500)
      .start()
  }

  companion object {
    private const val TAG = "GoogleAccountsTransferFragment"
  }
}
