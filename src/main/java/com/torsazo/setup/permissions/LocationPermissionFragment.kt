/*
 * Handles a refused location request during setup with one of two dialogs, and stores either one
 * in alertDialog. When ACCESS_FINE_LOCATION is reported granted, a local dialog offers Cancel,
 * which aborts the whole setup, or Open settings, which opens this app's details page. Otherwise
 * the shared permission dialog is shown with an extra false argument.
 */
package com.torsazo.setup.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatDialog
import app.permissions.injection.LocationPermissionHiltFragment
import com.torsazo.android.common.utils.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import permission.PermissionHelper
import resources.StringRes

class LocationPermissionFragment : LocationPermissionHiltFragment() {
    private fun createLocationDialog(): AppCompatDialog {
        val alertDialog = MaterialAlertDialogBuilder(requireActivity()).apply {
            // Not cancelable, so the dialog closes only through one of its two buttons.
            setCancelable(false)
            setNegativeButton(StringRes.cancel) { _, _ -> onLocationDenied() }
            setPositiveButton(StringRes.openSettings) { _, _ -> openAppSettings() }
            setTitle(StringRes.locationPermissionTitle)
            setMessage(StringRes.locationPermissionMessage)
        }
        return alertDialog.create()
    }

    private fun onLocationDenied() {
        Logger.warn(TAG, "Did not get location permission, aborting setup")
        // Unlike the other permission screens, refusing here ends all of setup through the
        // navigator instead of skipping or finishing the step.
        setupNavigator.abort()
    }

    private fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireActivity().packageName}")
        ).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI points the settings screen at this app's own details page, and
            // NEW_TASK starts it in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    override fun onPermissionDenied() {
        val activity = requireActivity()
        if (PermissionHelper.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            alertDialog = createLocationDialog()
            alertDialog?.show()
        } else {
            alertDialog = permissionAlertDialog.createPermissionDialog(
                viewModel,
                getString(StringRes.locationPermissionRequest),
                setupNavigator.watchDisplayName,
                false,
            ).also {
                it.show()
            }
        }
    }

    companion object {
        private const val TAG = "PermissionFragment"
    }
}
