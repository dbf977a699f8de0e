/*
 * Reacts to a refused contacts request during setup. A READ_CONTACTS grant reported by
 * PermissionHelper skips the step; otherwise the shared permission dialog is shown.
 */
package com.torsazo.setup.permissions

import android.Manifest
import app.permissions.injection.ContactsPermissionHiltFragment
import permission.PermissionHelper
import resources.StringRes

class ContactsPermissionFragment : ContactsPermissionHiltFragment() {
    override fun onPermissionDenied() {
        val activity = requireActivity()
        if (PermissionHelper.isGranted(activity, Manifest.permission.READ_CONTACTS)) {
            viewModel.skipStep()
        } else {
            // The dialog is kept in alertDialog while it is shown.
            alertDialog = permissionAlertDialog.createPermissionDialog(
                viewModel,
                getString(StringRes.contactsPermissionMessage),
                setupNavigator.watchDisplayName,
            ).also { it.show() }
        }
    }
}
