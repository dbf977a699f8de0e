/*
 * Handles a refused phone request, which covers both READ_PHONE_STATE and READ_CALL_LOG. Depending
 * on those two permissions, the step is finished, skipped, or followed by the permission dialog.
 */
package com.torsazo.setup.permissions

import android.Manifest
import app.permissions.injection.PhonePermissionHiltFragment
import permission.PermissionHelper
import resources.StringRes

class PhonePermissionFragment : PhonePermissionHiltFragment() {
    override fun onPermissionDenied() {
        val activity = requireActivity()
        val deniedPhoneState = PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.READ_PHONE_STATE)
        val deniedCallLog = PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.READ_CALL_LOG)
        // The step is finished with no dialog only when both permissions are permanently denied;
        // one of them alone falls through.
        if (deniedPhoneState && deniedCallLog) {
            viewModel.finishStep()
            return
        }
        // Either permission being granted is enough to skip the step.
        if (PermissionHelper.isGranted(activity, Manifest.permission.READ_PHONE_STATE) ||
            PermissionHelper.isGranted(activity, Manifest.permission.READ_CALL_LOG)
        ) {
            viewModel.skipStep()
        } else {
            alertDialog = permissionAlertDialog.createPermissionDialog(
                viewModel,
                getString(StringRes.phonePermissionMessage),
                setupNavigator.watchDisplayName,
            ).also { it.show() }
        }
    }
}
