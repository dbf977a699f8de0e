/*
 * Manages one eSIM profile on a paired watch, identified by the peer, ICCID and carrier name read
 * from the host activity's intent. A switch enables or disables the profile, and a confirm dialog
 * removes it. Each request goes through WatchApiViewModel, and its SuccessOrFailure result is
 * observed on the view lifecycle while a loading indicator shows. Removal first disables the
 * profile, then deletes it, retrying a failed delete and finishing the activity on success.
 * retryCount is the counter shared by that delete chain.
 */
package com.torsazo.companion.settings.esim

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.WatchApiViewModel
import app.mute.binding.SwitchPanelBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class CardManagerFragment : CardManagerFragmentBase() {
    @Inject
    lateinit var watchViewModelFactory: WatchApiViewModel.AssistedFactory

    private lateinit var binding: SwitchPanelBinding

    /**
     * Counts delete retries after a failed deleteProfile; it is reset to 0 each time a removal's
     * disable step succeeds.
     */
    private var retryCount: Int = 0

    /**
     * Read from the activity intent on first use; the !! throws if the extra is absent, and peerId
     * also keys the view model's factory.
     */
    private val peerId: String by lazy {
        requireActivity().intent.getStringExtra("peer.id")!!
    }
    private val iccid: String by lazy {
        requireActivity().intent.getStringExtra("iccid.id")!!
    }
    private val carrierName: String by lazy {
        requireActivity().intent.getStringExtra("carrier.name")!!
    }
    private val isInitiallyEnabled: Boolean by lazy {
        requireActivity().intent.getBooleanExtra("extra.enabled", false)
    }
    private val viewModel: WatchApiViewModel by viewModels {
        WatchApiViewModel.provideFactory(watchViewModelFactory, peerId)
    }

    companion object {
        private const val TAG = "CardManagerFragment"
        private const val MAX_RETRY_COUNT = 3
    }

    private fun formatIccidLabel(iccid: String): String {
        return "ICCID: $iccid"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwitchPanelBinding.inflate(inflater, container, false)
        // Gives two lines: the carrier name, then "ICCID: " followed by the ICCID.
        val headerValue = String.format("%s\n%s", carrierName, formatIccidLabel(iccid))
        binding.titleView.text = headerValue
        binding.switchView.isChecked = isInitiallyEnabled

        Logger.logFormat(TAG, "isManageSubscriptionSupported %s", viewModel.esimModel?.isManageSubscriptionSupported(iccid))
        // A null esimModel counts as unsupported, so the manage button keeps the visibility the
        // layout gives it.
        val isManageSupported = viewModel.esimModel?.isManageSubscriptionSupported(iccid) ?: false
        if (isManageSupported) {
            binding.secondButton.visibility = View.VISIBLE
            binding.secondButton.setOnClickListener {
                manageSubscription(it)
            }
        }

        binding.firstButton.setOnClickListener { removeSubscription(it) }
        // Attached after isChecked is set, so setting the initial state does not trigger an enable
        // or disable request.
        binding.switchView.setOnCheckedChangeListener(onCheckedChangeListener)

        return binding.root
    }

    /**
     * Kept in a field so handleToggleResult can detach and reattach the same instance.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            updateSwitch(isChecked)
        }

    private val toggleObserver: Observer<SuccessOrFailure> =
        Observer { result -> handleToggleResult(result) }

    private val loadObserver: Observer<SuccessOrFailure> =
        Observer { result -> handleLoadResult(result) }

    private fun updateSwitch(isChecked: Boolean) {
        if (isChecked) {
            val message = getString(ProfileStrings.enabling_profile)
            showLoading(message)
            // The ?. skips observing when the view model returns no LiveData; the observer is
            // removed when the view is destroyed.
            viewModel.enableProfile(iccid)?.observe(viewLifecycleOwner, toggleObserver)
        } else {
            val message = getString(ProfileStrings.disabling_profile)
            showLoading(message)
            viewModel.disableProfile(iccid)?.observe(viewLifecycleOwner, toggleObserver)
        }
    }

    private fun handleToggleResult(result: SuccessOrFailure) {
        hideLoading()
        if (!result.isSuccess()) {
            // Detaching first lets the switch flip back to its previous state without firing
            // updateSwitch and sending the opposite request.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.isChecked = !binding.switchView.isChecked
            Toast.makeText(requireContext(), ProfileStrings.operation_failed, Toast.LENGTH_SHORT).show()
            binding.switchView.setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    private fun manageSubscription(view: View) {
        Logger.log(TAG, "manageSubscription start")
        setupNavigator.startManagingSubscription(peerId, iccid)
    }

    // Asks for confirmation, then disables the profile before deleting it.
    private fun removeSubscription(view: View) {
        // setCancelable(false) means only the two buttons close the dialog.
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setMessage(getString(ProfileStrings.delete_profile_confirm)).setCancelable(false)
            .setNegativeButton(ProfileStrings.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton(ProfileStrings.confirm) { deleteDialog: DialogInterface, _: Int ->
                deleteDialog.dismiss()
                val message = getString(ProfileStrings.deleting_profile)
                showLoading(message)

                // The profile is disabled first, and SubscriptionResultHandler starts the delete
                // only if that step succeeds.
                viewModel.disableProfile(iccid)?.observe(viewLifecycleOwner,
                    SubscriptionResultHandler(this@CardManagerFragment)
                )
            }.show()
    }

    /**
     * As a nested class, it can reach the fragment's private members, such as retryCount and
     * loadSubscription.
     */
    private class SubscriptionResultHandler(private val fragment: CardManagerFragment) :
        Observer<SuccessOrFailure> {
        override fun onChanged(result: SuccessOrFailure) {
            if (result.isSuccess()) {
                fragment.retryCount = 0
                fragment.loadSubscription()
            } else {
                fragment.hideLoading()
                Toast.makeText(fragment.requireContext(), ProfileStrings.operation_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadSubscription() {
        // Requests deleteProfile and observes its result with loadObserver, using a new LiveData
        // on each call.
        viewModel.deleteProfile(iccid)?.observe(viewLifecycleOwner, loadObserver)
    }

    private fun handleLoadResult(result: SuccessOrFailure) {
        if (result.isSuccess()) {
            hideLoading()
            // Finishing the activity closes this screen once the profile is deleted.
            requireActivity().finish()
        } else {
            // With MAX_RETRY_COUNT at 3, failures raise retryCount to 1, 2 and 3, each with a
            // retry, so deleteProfile runs at most four times before the failure toast.
            if (retryCount < MAX_RETRY_COUNT) {
                retryCount++
                Logger.logFormat(TAG, "retry %s", retryCount)
                loadSubscription()
            } else {
                hideLoading()
                Toast.makeText(requireContext(), ProfileStrings.operation_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
