/*
 * Lets the user choose how to set up an eSIM plan for the watch whose id comes from the host
 * intent. The setup navigator reports which provisioning methods the watch supports, and these
 * decide which step buttons appear. If there are none, a blocking dialog closes the activity.
 */
package com.torsazo.companion.settings.esim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import app.mute.binding.OptionsListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SelectCarrierFragment : SelectCarrierFragmentBase() {

    /**
     * Lazy because the activity is only reachable once attached. A missing extra gives an empty
     * id, which is passed on unchanged.
     */
    private val peerIdLazy: Lazy<String> = lazy {
        requireActivity().intent.getStringExtra("peer.id") ?: ""
    }

    private val peerId: String get() = peerIdLazy.value

    /**
     * Built on first show. It cannot be cancelled, so its confirm button, which finishes the host
     * activity, is the only way out.
     */
    private val dialogLazy: Lazy<AlertDialog> = lazy {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(ProfileStrings.noSetupMethodTitle)
            .setCancelable(false)
            .setMessage(getString(ProfileStrings.noSetupMethodMessage))
            .setPositiveButton(ProfileStrings.confirm) { _, _ -> requireActivity().finish() }
            .create()
    }

    private val dialog: AlertDialog get() = dialogLazy.value

    private lateinit var binding: OptionsListBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = OptionsListBinding.inflate(inflater)
        bindListeners()
        return binding.root
    }

    private fun bindListeners() {
        binding.secondOption.setOnClickListener(this::onOdsaSelected)
        binding.firstOption.setOnClickListener(this::onQrCodeSelected)
        binding.firstButton.setOnClickListener(this::onFirstStepClicked)
        binding.secondButton.setOnClickListener(this::onSecondStepClicked)
        // The navigator gets the activity before flows are requested or any setup starts.
        setupNavigator.setActivity(requireActivity())
        setupNavigator.supportedSetupFlows(peerId).observe(viewLifecycleOwner) { flows ->
            if (flows.isEmpty()) {
                dialog.show()
            } else {
                flows.forEach { flow ->
                    Logger.d("EsimModel", "method $flow")
                    // This loop only makes buttons visible, so [ODSA, QR_CODE] shows both. Any
                    // other method is logged and skipped.
                    when (flow) {
                        ProvisioningMethod.ODSA -> binding.firstButton.visibility = View.VISIBLE
                        ProvisioningMethod.QR_CODE -> binding.secondButton.visibility = View.VISIBLE
                        else -> {}
                    }
                }
            }
        }

    }

    private fun onOdsaSelected(v: View) {
        // The two options act as a pair: checking one unchecks the other.
        binding.secondOption.isChecked = true
        binding.firstOption.isChecked = false
        binding.firstButton.visibility = View.VISIBLE

    }

    private fun onQrCodeSelected(v: View) {
        binding.firstOption.isChecked = true
        binding.secondOption.isChecked = false
        // Hides the ODSA step button even if the supported-flow check showed it.
        binding.firstButton.visibility = View.GONE

    }

    private fun onFirstStepClicked(v: View) {
        setupNavigator.startOdsaSetup(peerId)
    }

    private fun onSecondStepClicked(v: View) {
        setupNavigator.startQrCodeSetup(peerId)
    }
}
