/*
 * Opens the GMS backup settings screen for one watch and reports the outcome. run waits for
 * isBackupSettingsSupported and stores FAILURE unless the answer is true. Otherwise it sets a
 * callback on the invisible activity provider. That callback receives an activity and its result
 * registry, registers a launcher and starts the settings activity with the watch's node id. When
 * the result returns, the hosting activity is finished and SUCCESS or FAILURE is stored.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResultRegistry
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class StartBackupSettingsActivity(
  private val model: BackupSettingsModelImpl,
  private val resultHolder: StateStore<SuccessOrFailure>,
) {
  suspend fun run() {
    val isBackupSettingsSupported = model.isBackupSettingsSupported().await()
    // A null answer is treated the same as false.
    if (isBackupSettingsSupported != true) {
      val tag = BackupSettingsLogTag.get()
      if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        // Long messages are split so that each line stays within the logcat limit.
        for (chunk in "Backup settings is currently not supported.".chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
      resultHolder.setValue(SuccessOrFailure.FAILURE)
      return
    }
    // Nothing is stored here. The result arrives later through onActivityResult, once the provider
    // invokes this callback.
    model.invisibleActivityProvider.setCallback { activity, activityResultRegistry ->
      launchBackupSettingsActivity(
        resultHolder,
        model,
        activity,
        activityResultRegistry,
      )
    }
  }

  companion object {
    private fun launchBackupSettingsActivity(
      resultHolder: StateStore<SuccessOrFailure>,
      model: BackupSettingsModelImpl,
      activity: ComponentActivity,
      activityResultRegistry: ActivityResultRegistry,
    ) {
      // The launcher is registered with the activity as its LifecycleOwner, so the result callback
      // is tied to that activity.
      val launcher =
        activityResultRegistry.register(
          "GMS_BACKUP_SETTING_KEY",
          activity,
          ActivityResultContracts.StartActivityForResult(),
        ) { onActivityResult(activity, resultHolder, it) }

      val i =
        Intent().apply {
          component =
            ComponentName(
              "com.google.android.gms",
              "com.google.android.gms.wearable.backup.phone.BackupSettingsActivity",
            )
          // If the settings activity is already in the task, the activities above it are cleared
          // instead of a second copy being stacked.
          addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          putExtra("node_id", model.watchNodeId)
        }

      val tag = BackupSettingsLogTag.get()
      if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        for (chunk in "Launching backup settings activity.".chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
      launcher.launch(i)
    }

    private fun onActivityResult(
      activity: ComponentActivity,
      resultHolder: StateStore<SuccessOrFailure>,
      result: ActivityResult,
    ) {
      // The hosting activity is finished before the result code is examined, so it closes whatever
      // the outcome.
      activity.finish()
      val resultCode = result.resultCode
      // A cancelled result counts as success; only other result codes are errors.
      if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
        val tag = BackupSettingsLogTag.get()
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
          for (chunk in "Backup settings activity finished.".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
        resultHolder.setValue(SuccessOrFailure.SUCCESS)
        return
      }

      // Any other code, for example RESULT_FIRST_USER (1), is logged with its value and stored as
      // FAILURE. RESULT_OK (-1) and RESULT_CANCELED (0) never reach this point.
      val tag = BackupSettingsLogTag.get()
      if (Log.isLoggable(tag, Log.ERROR)) {
        for (chunk in
          "Backup settings activity returned with error. Result code: $resultCode"
            .chunked(4064 - tag.length)) {
          Log.e(tag, chunk)
        }
      }
      resultHolder.setValue(SuccessOrFailure.FAILURE)
    }
  }
}
