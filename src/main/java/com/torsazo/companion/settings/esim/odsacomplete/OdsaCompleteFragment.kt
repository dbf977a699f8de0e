/*
 * Shows the final screen of eSIM setup, with one of three layouts picked from the view model's
 * completion status: downloading in progress, success, or anything else treated as an error. Back
 * presses are swallowed and the host's home button is turned off, so the secondary button is the
 * intended way off the screen. On success that button only finishes the activity. On error it also
 * cancels setup through setupNavigator. The status is read once per view creation, so the layout
 * does not follow later status changes.
 */
package com.torsazo.companion.settings.esim.odsacomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import fragment.BaseEsimFragment
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.OdsaCompleteSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.DrawableRes
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.esim.EsimStepsActivity
import app.mute.binding.ProgressActionBinding

class OdsaCompleteFragment : BaseEsimFragment() {

    private val viewModel by viewModels<OdsaCompleteViewModel>()

    private lateinit var binding: ProgressActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consume back presses so the user cannot leave this screen with the back button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressActionBinding.inflate(inflater)
        val activity = requireActivity()
        // Only EsimStepsActivity offers setHomeButtonEnabled, so in any other host activity the
        // home button is left as it is.
        if (activity is EsimStepsActivity) {
            activity.setHomeButtonEnabled(false)
        }
        val status = viewModel.status
        Logger.log(TAG, "OdsaCompleteSetupStep.Status = %s", status)
        Logger.log(TAG, "error = %s", viewModel.describe())
        // A null status, meaning no completion step or no completion info, falls through to the
        // error branch, and its subtitle then contains the text "null".
        when (status) {
            OdsaCompleteSetupStep.Status.DOWNLOADING -> {
                binding.progressBar.visibility = View.VISIBLE
                // The downloading layout has no action button and an empty title, so only the
                // icon, the subtitle and the spinning progress bar are shown.
                binding.secondaryButton.visibility = View.GONE
                binding.iconView.setImageResource(DrawableRes.downloading_icon)
                binding.subtitleView.text = getString(ProfileStrings.downloading_subtitle)
                binding.titleView.text = ""
            }
            OdsaCompleteSetupStep.Status.SUCCESS -> {
                binding.progressBar.visibility = View.GONE
                binding.secondaryButton.visibility = View.VISIBLE
                binding.secondaryButton.text = getString(ProfileStrings.success_button)
                binding.iconView.setImageResource(DrawableRes.success_icon)
                binding.subtitleView.text =
                    getString(ProfileStrings.success_subtitle, viewModel.carrierName)
                binding.titleView.text = getString(ProfileStrings.success_title)
                // On success the button closes the activity without cancelling setup.
                binding.secondaryButton.setOnClickListener(::onCloseClicked)
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                binding.secondaryButton.visibility = View.VISIBLE
                binding.secondaryButton.text = getString(ProfileStrings.error_button)
                binding.iconView.setImageResource(DrawableRes.error_icon)
                // The subtitle argument puts the status name and the carrier name on two lines, so
                // status X with carrier Acme gives "X\nAcme". With no carrier it ends in a bare
                // newline.
                binding.subtitleView.text =
                    getString(ProfileStrings.error_subtitle, "${status}\n${viewModel.carrierName}")
                binding.titleView.text = getString(ProfileStrings.error_title)
                binding.secondaryButton.setOnClickListener(::onDoneClicked)
            }
        }
        return binding.root
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().finish()
    }

    private fun onDoneClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Setup is cancelled before the activity is finished, so the navigator treats the flow as
        // abandoned rather than completed.
        setupNavigator.cancelSetup()
        requireActivity().finish()
    }

    companion object {
        private const val TAG = "OdsaCompleteFragment"
    }
}
