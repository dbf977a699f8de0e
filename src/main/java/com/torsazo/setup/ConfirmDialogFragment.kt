package com.torsazo.setup

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import setup.SetupNavigator

/**
 * Base Fragment that can show a confirmation dialog.
 *
 * This class encapsulates the logic for showing a confirmation dialog
 * and handling its user responses (confirm or cancel).
 */
open class ConfirmDialogFragment : Fragment() {

    /** Application-level navigator. */
    lateinit var setupNavigator: SetupNavigator

    /**
     * Call this to display the confirmation dialog.
     * If the user confirms, does nothing. If the user cancels,
     * aborts via [SetupNavigator].
     */
    open fun showConfirmDialog() {
        // Throws if the fragment is detached. Confirm only closes the dialog and leaves the flow
        // running. Cancel aborts the whole setup.
        MaterialAlertDialogBuilder(requireActivity()).setMessage(
            getString(R.string.confirm_dialog_message)
        ).setPositiveButton(
            getString(R.string.confirm_button)
        ) { _, _ ->
            // No-op on confirm
        }.setNegativeButton(
            getString(R.string.cancel_button)
        ) { _, _ ->
            setupNavigator.abort()
        }.show()
    }
}
