package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import result.Result2 as a_2

/**
 * Returns success whenever stopSetupChannel returns normally.
 */
internal suspend fun ExitSetupStepImpl.signalCompletion(): a_2<Unit, ExitSetupStep.Error> {
  logger.debug(SetupCompleteMessageLog)
  exitSetupManager.stopSetupChannel()
  logger.verbose(RestoreCompletedLog)
  return a_2.success<Unit, ExitSetupStep.Error>(Unit)
}
