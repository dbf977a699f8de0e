/*
 * Maps how an emulator connection ended to the owner's status. A cancellation is logged and sets
 * CANCELED, and any other throwable is logged as an error and sets API_ERROR. A null throwable
 * changes nothing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
import java.util.concurrent.CancellationException

internal class EmulatorCompletionHandler(
  private val owner: EmulatorConnectionSetupStepImpl,
) : (Throwable?) -> Unit {

  override fun invoke(throwable: Throwable?) {
    when (throwable) {
      is CancellationException -> {
        CompanionLog.logger.log(LogEmulatorCanceled)
        owner.updateStatus(EmulatorConnectionSetupStep.Status.CANCELED)
      }
      null -> {}
      else -> {
        CompanionLog.logger.logError(throwable, LogEmulatorInterrupted)
        owner.updateStatus(EmulatorConnectionSetupStep.Status.API_ERROR)
      }
    }
  }
}
