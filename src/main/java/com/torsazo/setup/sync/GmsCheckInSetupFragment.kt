/*
 * Shows a progress frame while the GMS check-in setup step runs, and drives that step from its
 * status stream. onCreate takes over back presses by sending them to the view model, and binds the
 * injected NavController to the setup navigator. onCreateView inflates the layout and subscribes
 * to status updates. observeStatus then routes each status: Idle starts the check-in, InProgress
 * keeps the spinner showing, Success finishes the step, and any other status hides the spinner and
 * resets.
 */
package com.torsazo.setup.sync

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep.Status
import app.ui.binding.ProgressFrameBinding
import javax.inject.Provider
import javax.inject.Inject
import androidx.navigation.NavController
import setup.SetupNavigator

class GmsCheckInSetupFragment : GmsCheckInSetupFragmentBase() {
  private val viewModel by viewModels<GmsCheckInSetupViewModel>()
  private lateinit var binding: ProgressFrameBinding
  @Inject lateinit var setupNavigator: SetupNavigator
  @Inject lateinit var navControllerSupplier: Provider<NavController>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // Because the callback is registered with this fragment as its owner, it is active only while
    // the fragment is started, and back presses go to the view model rather than the back stack.
    requireActivity()
      .onBackPressedDispatcher
      .addCallback(this) {
        viewModel.handleBackPress()
      }
    val navController = navControllerSupplier.get()
    setupNavigator.bindNavController(navController)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ProgressFrameBinding.inflate(inflater)
    // Observing with viewLifecycleOwner means binding is already assigned when a status arrives,
    // and delivery stops once the view is destroyed.
    viewModel
      .statusLiveData
      .observe(viewLifecycleOwner) { status -> observeStatus(status) }
    return binding.root
  }

  private fun observeStatus(status: Status) {
    when (status) {
      is Status.Idle -> {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.startCheckIn()
      }
      is Status.InProgress -> {
        binding.progressBar.visibility = View.VISIBLE
      }
      is Status.Success -> {
        viewModel.finish()
      }
      is Status.Failure -> {
        // canNavigateBack always returns false, so every Failure is logged and reset.
        if(!viewModel.canNavigateBack()) {
          Log.d(TAG, "skipping due to navigation back not allowed")
          viewModel.resetState()
        }
      }
      else -> {
        binding.progressBar.visibility = View.GONE
        viewModel.resetState()
      }
    }
  }
}

private const val TAG = "GmsCheckInSetupFragment"
