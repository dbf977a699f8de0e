/*
 * Logs each exit setup status at verbose level through the given step's logger and returns that
 * same status unchanged, so it can map a status without altering it.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep

internal class ExitStatusLogger(private val step: ExitSetupStepImpl) : (ExitSetupStep.Status) -> ExitSetupStep.Status {
  operator override fun invoke(status: ExitSetupStep.Status): ExitSetupStep.Status {
    step.logger.verbose(ExitStatusLog(status))
    return status
  }
}
