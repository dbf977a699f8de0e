/*
 * Retries the phone-switching exit with backoff, wrapping this step in an
 * ExitPhoneSwitchingContinuation, and reports the outcome through the step's status holder. A
 * failed result sets the status to Failed with an UNKNOWN error. A successful result sets the
 * status to Finished and then sends the setup-complete path to the current peer.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep

internal suspend fun ExitSetupStepImpl.exitPhoneSwitching() {
  val tag = LogFlags.truncateTag("ExitSetupStepImpl")
  TagValidator.validateTag(tag)
  val result = retryWithBackoff(
    tag,
    1000L,
    4000L,
    2.0,
    ExitPhoneSwitchingContinuation(this),
  )
  // c() holds the failure of the retried call, f() tells whether it succeeded
  if (result.exceptionOrNull() != null) {
    statusHolder.update(
      ExitSetupStep.Status.Failed(ExitSetupStep.Error.UNKNOWN)
    )
  }
  if (result.isSuccess) {
    logger.debug(SetupCompleteSendingLog)
    statusHolder.update(ExitSetupStep.Status.Finished)
    // The peer is looked up only after success, so a failed retry never touches setupState.
    val peerId = setupState.getPeer().peerId
    messageClientSender.sendMessage(peerId, PhoneSwitchingPaths.SETUP_COMPLETE.path)
  }
}
