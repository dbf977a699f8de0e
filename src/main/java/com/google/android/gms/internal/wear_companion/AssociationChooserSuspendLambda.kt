package com.google.android.gms.internal.wear_companion

import android.companion.AssociationRequest
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.companion.association.AssociationFailure
import app.companion.association.AssociationResult
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for [manager] to find a device and then displays the device chooser.
 *
 * If no device is found within 30 seconds, [completable] is fulfilled with a
 * [AssociationResultCode.FAILED] failure and [activity] is finished.
 *
 * @param completable The completable to fulfill when no device is found in time.
 * @param activity The activity to use to launch associations.
 * @param launcher The activity result launcher used to show the chooser.
 * @param manager The CDM association manager to use.
 * @param request The request to send to CDM.
 */
internal suspend fun chooseAssociation(
  completable: StateStore<AssociationResult>,
  activity: ComponentActivity,
  launcher: ActivityResultLauncher<IntentSenderRequest>,
  manager: CdmAssociationManager,
  request: AssociationRequest,
) {
  // Wait for a device to be found.
  val intentSender = withTimeoutOrNull(30_000L) {
    // withTimeoutOrNull cancels this wait after 30 000 ms and returns null.
    manager.associate(activity, request)
  }

  // On null the completable gets FAILED and the activity is finished; the chooser is never shown.
  if (intentSender == null) {
    val tag = CdmAssociationManager.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      // Log in chunks so long messages fit in the log buffer.
      for (chunk in "Timed out waiting for discovery".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    completable.setValue(AssociationFailure(AssociationResultCode.FAILED))
    activity.finish()
  } else {
    // Display the device chooser.
    val tag = CdmAssociationManager.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Displaying device chooser".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    // This path only launches the chooser; completable is left unset here.
    launcher.launch(IntentSenderRequest.Builder(intentSender).build())
  }
}
