/*
 * Registers a start-activity-for-result launcher under the key "permission_key" and uses it to
 * open this app's system details settings page. The returned ActivityResult is forwarded, with the
 * activity, owner and result store, to PermissionRequester.handleSettingsResult.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

/** Opens the app details settings page and passes the result on to the permission requester. */
class AppDetailsSettingsLauncher(val owner: PermissionRequester, val result: StateStore<Boolean>) :
  ActivityResultRegistrar {
  override fun registerWith(activity: ComponentActivity, registry: ActivityResultRegistry) {
    // The activity is the lifecycle owner, which binds the callback to it; AndroidX rejects this
    // registration if the activity is already started.
    val permissionLauncher =
      registry.register(
        "permission_key",
        activity,
        StartActivityForResult()
      ) { permissionGranted: ActivityResult ->
        PermissionRequester.handleSettingsResult(activity, owner, result, permissionGranted)
      }

    // A package-scheme URI holding only this app's package name selects which app's details page
    // opens.
    val uri = Uri.fromParts("package", activity.packageName, null)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
    permissionLauncher.launch(intent)
  }
}
