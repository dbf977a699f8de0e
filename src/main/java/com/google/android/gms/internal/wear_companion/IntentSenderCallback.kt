/*
 * Launches the given IntentSender for a result using StartIntentSenderForResult under a fixed key.
 * ConsentResultCallback then finishes the activity and resumes the continuation with true only for
 * RESULT_OK.
 */
package com.google.android.gms.internal.wear_companion

import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResultRegistry
import kotlin.coroutines.Continuation

internal class IntentSenderCallback(
  private val sender: IntentSender,
  private val continuation: Continuation<Boolean>,
) : ActivityResultRegistrar {
  override fun registerWith(activity: ComponentActivity, registry: ActivityResultRegistry) {
    // The launcher starts right after registration, so registerWith both registers and begins the
    // consent flow.
    registry.register(
        "cdm_permission_sync_consent_result_key", activity, androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(),
        ConsentResultCallback(activity, continuation),
      ).launch(IntentSenderRequest.Builder(sender).build())
  }
}
