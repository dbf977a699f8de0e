/*
 * Lets the user start switching the watch to a new phone and reports the outcome in a dialog.
 * onCreateView wires the start button and subscribes to the model's status stream. Pressing start
 * sets switchRequested, swaps the layouts and calls enable() in a coroutine. onStatusChanged
 * ignores statuses until switchRequested is set, and confirming a result dialog finishes the
 * activity.
 */
package com.torsazo.companion.settings.system

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import app.mute.binding.LoadingButtonBinding

class PhoneSwitchingFragment : PhoneSwitchingFragmentBase() {

    private val statusObserver = Observer<PhoneSwitchingStatus> { status ->
        onStatusChanged(status)
    }

    private var switchingStatus: PhoneSwitchingStatus? = null
    /**
     * Gate for onStatusChanged, so that a status seen before the user presses start opens no
     * dialog. This includes the current value that LiveData delivers on subscription.
     */
    private var switchRequested = false

    lateinit var binding: LoadingButtonBinding

    private fun onStartClicked(view: View) {
        startPhoneSwitching()
    }

    private fun onStatusChanged(status: PhoneSwitchingStatus) {
        Logger.log("PhoneSwitchingFragment", "PhoneSwitchingStatus %s", status)
        if (!switchRequested) {
            return
        }
        switchingStatus = status
        // ABORTED and COMPLETED each show a dialog; other statuses are only recorded.
        when (status) {
            PhoneSwitchingStatus.ABORTED -> {
                showResultDialog(ProfileStrings.phone_switching_aborted)
            }

            PhoneSwitchingStatus.COMPLETED -> {
                showResultDialog(ProfileStrings.phone_switching_completed)
            }

            else -> {}
        }
    }

    private fun showResultDialog(messageResId: Int) {
        // Only the confirm button finishes the activity. Because the dialog is cancelable, back or
        // an outside tap dismisses it and leaves the activity open.
        MaterialAlertDialogBuilder(requireActivity())
            .setPositiveButton(ProfileStrings.confirm, ::onDialogConfirmed)
            .setMessage(messageResId)
            .setCancelable(true)
            .show()
    }

    private fun onDialogConfirmed(dialog: DialogInterface, id: Int) {
        requireActivity().finish()
    }

    private fun startPhoneSwitching() {
        // Set before enable() is called so that the status changes it causes are acted on.
        switchRequested = true
        val activity = requireActivity()
        activity.setTitle(ProfileStrings.phone_switching_title)
        binding.androidshortMessageLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE

        // With no phone switching model the layouts are still swapped, but nothing is launched.
        watchViewModel.getPhoneSwitchingModel()?.run {
            lifecycleScope.launch {
                // Success is not handled here, because completion arrives through the status
                // observer. A failed enable is logged and shown in its own dialog.
                val result = enable().await()
                if (!result.isSuccess) {
                    Logger.logError(
                        "PhoneSwitchingFragment",
                        "phoneSwitchingEnableResult %s",
                        result.failureValue()
                    )
                    showResultDialog(ProfileStrings.phone_switching_enable_failed)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingButtonBinding.inflate(inflater)
        binding.actionButton.setOnClickListener(::onStartClicked)

        // Bound to the view lifecycle, so updates stop when the view is destroyed. With no model
        // or no status source, nothing is observed.
        watchViewModel.getPhoneSwitchingModel()?.phoneSwitchingStatus?.toLiveData()?.also {
            it.observe(viewLifecycleOwner, statusObserver)
        }

        return binding.root
    }
}
