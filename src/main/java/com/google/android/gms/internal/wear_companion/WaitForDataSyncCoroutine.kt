/*
 * Waits for the data-items-written signal, then for data sync with the current setup peer, and
 * converts the sync result into the step's Result2. The status is Idle while waiting for the
 * signal and Exiting during sync. A sync failure is logged and mapped to an exit step error;
 * otherwise the result is success.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import result.Result2

internal suspend fun ExitSetupStepImpl.waitForDataSyncAndExitOobe(): Result2<Unit, ExitSetupStep.Error> {
  logger.verbose(DataItemsWaitingLog)
  statusHolder.update(ExitSetupStep.Status.Idle)
  // Suspends until the written signal completes, so the status stays Idle until then.
  dataItemsWrittenSignal.await()
  logger.verbose(DataItemsWritingLog)
  statusHolder.update(ExitSetupStep.Status.Exiting)
  val result = dataSyncCompletionManager.awaitDataSyncCompletion(
    setupState.getPeer().peerId
  )
  if (result.isSuccess) {
    logger.info(DataItemsWrittenLog)
  }
  // The failure is converted to NodeMessageErrorCode by enum constant name, so both enums must
  // share constant names or valueOf throws IllegalArgumentException.
  val error = result.failureValue()?.let { NodeMessageErrorCode.valueOf(it.name) }
  if (error != null) {
    logger.warn(DataSyncFailedLog(error))
    // Translate the data sync failure into the step's public error
    return Result2.failure(
      when (error) {
        NodeMessageErrorCode.UNKNOWN -> ExitSetupStep.Error.UNKNOWN
        NodeMessageErrorCode.TIMEOUT -> ExitSetupStep.Error.TIMEOUT
        NodeMessageErrorCode.TARGET_NODE_NOT_CONNECTED -> ExitSetupStep.Error.TARGET_NODE_NOT_CONNECTED
        // INVALID_TARGET_NODE has no exit step counterpart and is reported as UNKNOWN.
        NodeMessageErrorCode.INVALID_TARGET_NODE -> ExitSetupStep.Error.UNKNOWN
      }
    )
  }
  return Result2.success(Unit)
}
