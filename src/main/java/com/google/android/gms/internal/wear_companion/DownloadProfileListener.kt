/*
 * Serves as the callback that receives the watch's profile list for a
 * DownloadProfileSetupStepImpl. While that step is IN_PROGRESS and the list contains the iccid of
 * the downloaded profile, it switches the shared operation to Continue and sets the owner's status
 * to CONTINUE.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.OperationState
import android.util.Log
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.DownloadProfileSetupStep
import operation.Continue
import profile.ProfileInfo

internal class DownloadProfileListener(
    private val owner: DownloadProfileSetupStepImpl,
    private val result: ProfileInfo2
) : (List<ProfileInfo>) -> Unit {

  override fun invoke(profiles: List<ProfileInfo>) {
    onProfilesReceived(profiles)
  }

  fun onProfilesReceived(profiles: List<ProfileInfo>) {
    // Once the status has left IN_PROGRESS, for example after CONTINUE was set, later calls do
    // nothing.
    if (owner.statusHolder.value?.state == DownloadProfileSetupStep.State.IN_PROGRESS) {
      if (profiles.isEmpty()) {
        return
      }
      // The cast throws ClassCastException if result is not a DownloadedProfile. It is reached
      // only for a non-empty list.
      val iccid = (result as DownloadedProfile).iccid
      if (!profiles.any { it.iccid == iccid }) {
        return
      }

      val tag = DownloadProfileSetupStepImpl.LOG_TAG
      if (Log.isLoggable(tag[0], Log.INFO)) {
          val message = "Received profile info for iccid $iccid, restart subscription"
          val maxPayloadSize = 4064 - tag[1].length - 1 - tag[0].length
          for (chunk in message.chunked(maxPayloadSize)) {
              Log.i(tag[0], "${tag[1]} $chunk")
          }
      }
      (owner.provisioningState as OperationState).operation = Continue
      owner.statusHolder.value =
          DownloadProfileSetupStep.Status(DownloadProfileSetupStep.State.CONTINUE)
    }
  }
}
