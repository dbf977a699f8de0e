package com.torsazo.setup

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base ViewModel that supports confirmation of required steps.
 *
 * Subclasses must implement [isRequired] to indicate whether the step
 * requires user confirmation (e.g., for critical setup actions).
 */
abstract class ConfirmableViewModel : ViewModel() {

    /** Indicates if this step is required and should show a dialog. */
    abstract val isRequired: Boolean

    /**
     * Shows the confirmation dialog.
     *
     * @param ctx Context to use for the AlertDialog.
     */
    private fun showConfirmDialog(ctx: Context) {
        // The dialog has just a title and one button, placed in the negative slot, and that button
        // only dismisses it. The context is used only for this call and is not kept.
        MaterialAlertDialogBuilder(ctx)
            .setTitle(ctx.getString(R.string.required_dialog_title))
            .setNegativeButton(ctx.getString(R.string.ok_button)) { _, _ ->
                // Dismiss on user acknowledgment
            }
            .show()
    }

    /**
     * Displays a confirmation dialog if the step is required.
     *
     * @param ctx Context for dialog.
     * @return true if the dialog was shown.
     */
    fun showIfRequired(ctx: Context): Boolean {
        // Returns as soon as the dialog is shown, without waiting for the user to dismiss it.
        // Returns false, with no dialog, when the step is not required.
        if (isRequired) {
            showConfirmDialog(ctx)
            return true
        }
        return false
    }
}
