/*
 * Handles a refused SMS request with a three-way choice: finish the step, skip it, or show the
 * permission dialog.
 */
package com.torsazo.setup.permissions

import android.Manifest
import app.permissions.injection.SmsPermissionHiltFragment
import permission.PermissionHelper
import resources.StringRes

class SmsPermissionFragment : SmsPermissionHiltFragment() {
    override fun onPermissionDenied() {
        val activity = requireActivity()
        // Permanent denial is checked first, so a user who blocked READ_SMS gets the step finished
        // instead of another dialog.
        if (PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.READ_SMS)) {
            viewModel.finishStep()
        } else {
            if (PermissionHelper.isGranted(activity, Manifest.permission.READ_SMS)) {
                viewModel.skipStep()
            } else {
                alertDialog = permissionAlertDialog.createPermissionDialog(
                    viewModel,
                    getString(StringRes.smsPermissionMessage),
                    setupNavigator.watchDisplayName,
                ).also { it.show() }
            }
        }
    }
}
