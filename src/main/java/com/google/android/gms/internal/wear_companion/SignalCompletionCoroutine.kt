/*
 * Signals the end of setup by stopping the exit setup manager's setup channel, logging before and
 * after. Once stopSetupChannel returns, the result is a Result2 success; no error value is
 * produced here.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import result.Result2

internal suspend fun ExitSetupStepImpl.signalCompletion(): Result2<Unit, ExitSetupStep.Error> {
  logger.debug(SetupCompleteMessageLog)
  exitSetupManager.stopSetupChannel()
  logger.verbose(RestoreCompletedLog)
  return Result2.success<Unit, ExitSetupStep.Error>(Unit)
}
