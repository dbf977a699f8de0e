/*
 * Reacts to a refused calendar request during setup. If READ_CALENDAR is reported granted, the
 * step is skipped; otherwise the shared permission dialog is built and shown.
 */
package com.torsazo.setup.permissions

import android.Manifest
import app.permissions.injection.CalendarPermissionHiltFragment
import permission.PermissionHelper
import resources.StringRes

class CalendarPermissionFragment : CalendarPermissionHiltFragment() {
    override fun onPermissionDenied() {
        val activity = requireActivity()
        if (PermissionHelper.isGranted(activity, Manifest.permission.READ_CALENDAR)) {
            viewModel.skipStep()
        } else {
            // The dialog is stored in alertDialog as well as shown, so the fragment keeps a
            // reference to it.
            alertDialog = permissionAlertDialog.createPermissionDialog(
                viewModel,
                getString(StringRes.calendarPermissionMessage),
                setupNavigator.watchDisplayName,
            ).also { it.show() }
        }
    }
}
