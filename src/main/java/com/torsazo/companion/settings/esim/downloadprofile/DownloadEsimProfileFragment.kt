/*
 * Renders one screen for an eSIM profile download step, switching between a progress spinner, a
 * success state with a finish button and an error state with a retry button. The view model
 * exposes the step's status as LiveData; the fragment observes it for the life of its view,
 * redraws the fields on each non-null status, and sends button clicks back to the view model's
 * finish or retry.
 */
package com.torsazo.companion.settings.esim.downloadprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.mute.binding.ProgressActionBinding
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.DownloadProfileSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.DrawableRes
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.esim.EsimStepsActivity
import fragment.BaseEsimFragment

class DownloadEsimProfileFragment : BaseEsimFragment() {
  private val viewModel: DownloadEsimProfileViewModel by viewModels()
  private lateinit var binding: ProgressActionBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requireActivity().onBackPressedDispatcher.addCallback(this, false) {
      // no-op
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = ProgressActionBinding.inflate(inflater)
    (requireActivity() as? EsimStepsActivity)?.setHomeButtonEnabled(false)
    // This is null when the navigator's current step is not a download step, so no observer is
    // added and the layout keeps its inflated defaults.
    viewModel.setupStepStatus?.observe(viewLifecycleOwner, statusObserver)
    return binding.root
  }

  /**
   * The observer is a property set when the fragment is constructed, so it already exists when
   * onCreateView registers it. Null statuses are dropped.
   */
  private val statusObserver = Observer { status: DownloadProfileSetupStep.Status? ->
    status?.let(::onStatusChanged)
  }

  private fun onStatusChanged(status: DownloadProfileSetupStep.Status) {
    Logger.logf(TAG, "DownloadProfileSetupStep.Status = %s", status)
    // Every state other than SUCCESS and IN_PROGRESS is shown as an error with a retry button.
    when (status.state) {
      DownloadProfileSetupStep.State.SUCCESS -> {
        binding.progressBar.visibility = View.GONE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.secondaryButton.text = getString(ProfileStrings.successButtonText)
        binding.iconView.setImageResource(DrawableRes.successIcon)
        binding.subtitleView.text =
            getString(ProfileStrings.successSubtitle, viewModel.carrierName)
        binding.titleView.text = getString(ProfileStrings.successTitle)
        // The listener is set again on each status, replacing the retry handler left by an earlier
        // error.
        binding.secondaryButton.setOnClickListener(::onFinishClicked)
      }

      DownloadProfileSetupStep.State.IN_PROGRESS -> {
        binding.progressBar.visibility = View.VISIBLE
        binding.secondaryButton.visibility = View.GONE
        binding.iconView.setImageResource(DrawableRes.progressIcon)
        binding.subtitleView.text = getString(ProfileStrings.progressSubtitle)
        // Cleared so that a title from an earlier success or error does not remain after a retry.
        binding.titleView.text = ""
      }

      else -> {
        binding.progressBar.visibility = View.GONE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.secondaryButton.text = getString(ProfileStrings.retryButtonText)
        binding.iconView.setImageResource(DrawableRes.errorIcon)
        binding.subtitleView.text =
            getString(ProfileStrings.errorSubtitle, viewModel.carrierName)
        binding.titleView.text = getString(ProfileStrings.errorTitle)
        binding.secondaryButton.setOnClickListener(::onRetryClicked)
      }
    }
  }

  private fun onFinishClicked(view: View) {
    viewModel.finishSetup()
  }

  private fun onRetryClicked(view: View) {
    viewModel.retry()
  }

  companion object {
    private const val TAG = "DownloadEsimProfileFragment"
  }
}
