/*
 * Suspend body used by the wait-for-profile-download step. It resets the status to NOT_STARTED and
 * obtains the ODSA lock. If the lock is held it refreshes profiles; otherwise it marks the
 * operation Aborted. Either way it ends by setting FINISHED.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WaitProfileDownloadSetupStep
import esim.activation.OperationState
import provisioning.Aborted

internal suspend fun WaitProfileDownloadBlockingCoroutine(statusHolderInternal: LatestValueStore<WaitProfileDownloadSetupStep.Status>, setupState: OperationState, odsaManager: EsimSessionApi, odsaLockOwner: OdsaLockOwner) {
  val enterTag = WaitProfileDownloadSetupStepImpl.logTags
  if (Log.isLoggable(enterTag[0], if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
    for (line in "Enter blocking coroutine".chunked(4064 - enterTag[1].length - 1 - enterTag[0].length)) {
      Log.d(enterTag[0], enterTag[1] + " " + line)
    }
  }
  statusHolderInternal.value = WaitProfileDownloadSetupStep.Status.NOT_STARTED
  odsaLockOwner.obtainLock()
  // Lock state is checked after obtainLock returns. Failing to hold it aborts setup without
  // refreshing profiles.
  if (!odsaLockOwner.isLocked()) {
    setupState.completion = Aborted
  } else {
    odsaManager.refreshProfiles()
  }
  // Set on both branches, so watchers always see FINISHED, even after an abort.
  statusHolderInternal.value = WaitProfileDownloadSetupStep.Status.FINISHED
  val exitTag = WaitProfileDownloadSetupStepImpl.logTags
  if (Log.isLoggable(exitTag[0], if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
    for (line in "Exit blocking coroutine".chunked(4064 - exitTag[1].length - 1 - exitTag[0].length)) {
      Log.d(exitTag[0], exitTag[1] + " " + line)
    }
  }
}
