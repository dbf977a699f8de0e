/*
 * Shows one eSIM profile taken from the hosting DeviceSettingsActivity. It offers a switch to
 * enable or disable the profile, an optional button to manage the subscription and a button to
 * remove the profile. Switch changes go to the view model, and revertObserver puts the switch back
 * if the call fails. Removal runs in two stages: after a confirmation dialog the profile is
 * disabled, then ResultHandler, on success, resets retryCount and starts the deleteProfile call.
 * That call's retryObserver retries on failure and finishes the activity on success.
 */
package com.torsazo.companion.settings.esimcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.Observer
import base.ProgressFragment
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.DeviceSettingsActivity
import com.torsazo.companion.settings.ProfileStrings
import app.mute.binding.SwitchPanelBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import esim.WatchProfile

class EsimCardManagerFragment : ProgressFragment() {
    private lateinit var binding: SwitchPanelBinding
    /**
     * Set once in onCreateView; while it is null the switch is disabled and the switch and remove
     * handlers do nothing.
     */
    private var subscription: WatchProfile? = null

    /**
     * Counts deleteProfile retries in retryObserver; ResultHandler resets it to 0 before each
     * removal so a new attempt gets all three retries again.
     */
    private var retryCount = 0

    /**
     * Fires on each toggle; the new checked state chooses enable or disable, and the result goes
     * to revertObserver.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        subscription?.let {
            if (isChecked) {
                showLoading(getString(ProfileStrings.ENABLING))
                watchViewModel.enableProfile(it.iccid)?.observe(viewLifecycleOwner, revertObserver)
            } else {
                showLoading(getString(ProfileStrings.DISABLING))
                watchViewModel.disableProfile(it.iccid)?.observe(viewLifecycleOwner, revertObserver)
            }
        }
    }

    private val revertObserver: Observer<SuccessOrFailure> = Observer { result ->
        hideLoading()
        if (!result.isSuccess()) {
            // The listener is detached while the switch is flipped back, or setting isChecked
            // would fire switchListener and send the opposite request.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.isChecked = !binding.switchView.isChecked
            Toast.makeText(requireContext(), ProfileStrings.ERROR, Toast.LENGTH_SHORT).show()
            binding.switchView.setOnCheckedChangeListener(switchListener)
        }
    }

    private fun loadSubscriptionStatus() {
        val iccid = subscription!!.iccid
        // Each call observes a fresh result with retryObserver, so every retry is its own
        // observation.
        watchViewModel.deleteProfile(iccid)?.observe(viewLifecycleOwner, retryObserver)
    }

    private val retryObserver = Observer<SuccessOrFailure> { result ->
        if (result.isSuccess()) {
            hideLoading()
            requireActivity().finish()
        } else if (retryCount < 3) {
            retryCount += 1
            Logger.i(TAG, "retry %s", retryCount)
            loadSubscriptionStatus()
        } else {
            hideLoading()
            Toast.makeText(requireContext(), ProfileStrings.ERROR, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Keeps the last four characters and stars the rest, e.g. "8912345678" becomes "******5678";
     * strings of four or fewer characters come back unchanged.
     */
    private fun maskIccid(iccid: String): String {
        val len = iccid.length
        val sb = StringBuffer()
        for (i in 0 until len) {
            if (i >= len - 4) {
                sb.append(iccid[i])
            } else {
                sb.append("*")
            }
        }
        return sb.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwitchPanelBinding.inflate(inflater, container, false)
        // A host of any other type gives a null subscription, handled the same as having no
        // profile.
        val parent = (requireActivity() as? DeviceSettingsActivity)
        subscription = parent?.esimSubscription

        if (subscription != null) {
            // A non-null local copy shadows the field, so the block needs no further null checks.
            val subscription = subscription!!
            val iccid = subscription.iccid
            with(binding) {
                titleView.text = String.format("%s\n%s", subscription.serviceProviderName, maskIccid(iccid))
                switchView.isChecked = subscription.isEnabled
                Logger.i(TAG, "isManageSubscriptionSupported %s",
                    watchViewModel.esimModel?.isManageSubscriptionSupported(iccid))
                val esimModel = watchViewModel.esimModel
                // The manage button stays hidden unless the model exists and supports this ICCID.
                if (esimModel != null &&
                        esimModel.isManageSubscriptionSupported(iccid)) {
                    secondButton.visibility = View.VISIBLE
                    secondButton.setOnClickListener {
                        watchViewModel.esimModel?.manageSubscription(iccid)?.start()
                    }
                }
            }
        } else {
            binding.switchView.isEnabled = false
        }

        binding.firstButton.setOnClickListener {
            subscription?.let {
                MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(getString(ProfileStrings.REMOVE_MESSAGE))
                    .setCancelable(false)
                    .setNegativeButton(ProfileStrings.CANCEL) { dialog, _ ->
                        dialog.dismiss()
                    }.setPositiveButton(ProfileStrings.REMOVE) { dialog, _ ->
                        dialog.dismiss()
                        showLoading(getString(ProfileStrings.REMOVING))
                        // Disable comes first; deletion only starts from ResultHandler once the
                        // disable call succeeds.
                        val iid = subscription!!.iccid
                        watchViewModel.disableProfile(iid)?.observe(
                            viewLifecycleOwner, ResultHandler(this))
                    }.show()
            }
        }

        // Attached after isChecked is set above, so showing the initial state sends no request.
        binding.switchView.setOnCheckedChangeListener(switchListener)

        return binding.root
    }

    private class ResultHandler(
        private val fragment: EsimCardManagerFragment
    ): Observer<SuccessOrFailure> {
        /**
         * Success moves on to deletion; failure hides the progress and shows the error, leaving
         * the profile in place.
         */
        override fun onChanged(result: SuccessOrFailure) {
            if (result.isSuccess()) {
                fragment.setRetryCount(0)
                fragment.refreshStatus()
            } else {
                //停启失败
                fragment.hideProgress()
                Toast.makeText(
                    fragment.requireContext(), ProfileStrings.ERROR, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        private const val TAG = "EsimCardManagerFragment"
    }

    /**
     * Called by ResultHandler to start the deletion stage.
     */
    private fun refreshStatus() {
        loadSubscriptionStatus()
    }

    private fun hideProgress() {
        hideLoading()
    }

    private fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }
}
