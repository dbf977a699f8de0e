/*
 * Shows a progress page while a carrier-operation setup step runs and finishes the step once it
 * reports done. Back presses are swallowed and the home button is disabled, so the user cannot
 * leave mid-step. The view model supplies the step's status: NOT_STARTED shows the spinner and
 * subtitle, FINISHED calls back into the view model, and other states change nothing.
 */
package com.torsazo.companion.settings.esim.carrieroperation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep.Status
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.esim.EsimStepsActivity
import app.mute.binding.ProgressActionBinding
import fragment.BaseEsimFragment

class CarrierOperationFragment : BaseEsimFragment() {

  private lateinit var binding: ProgressActionBinding

  private val viewModel by viewModels<CarrierOperationViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Do nothing when the system back button is pressed on this page.
    requireActivity().onBackPressedDispatcher.addCallback(this) {}
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ProgressActionBinding.inflate(inflater)

    // Disable the home button.
    (requireActivity() as? EsimStepsActivity)?.setHomeButtonEnabled(false)

    // If the view model holds no carrier-operation step, this LiveData is null, no observer is
    // attached, and the page stays as inflated.
    viewModel.getStatusLiveData()?.observe(viewLifecycleOwner, statusObserver)
    return binding.root
  }

  /**
   * Built at construction, before onCreateView; it uses binding, which is only set once
   * onCreateView has run.
   */
  private val statusObserver = Observer<Status> { newStatus ->
    Logger.logFormatted(TAG, "CarrierOperationSetupStep.Status = %s", newStatus)
    when (newStatus) {
      Status.NOT_STARTED -> {
        binding.apply {
          progressBar.visibility = View.VISIBLE
          titleView.text = ""
          subtitleView.text = getString(ProfileStrings.carrierOperationSubtitle)
        }
      }
      Status.FINISHED -> viewModel.finishStep()
      else -> {}
    }
  }

  companion object {
    private const val TAG = "CarrierOperation"
  }
}
