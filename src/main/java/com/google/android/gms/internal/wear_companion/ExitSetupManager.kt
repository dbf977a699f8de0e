package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.watch.WatchApi
import db.ConnectionUserTypeChecks
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import result.Result2
import app.setup.SetupLog

/**
 * Manages the actions needed for exiting setup: sending the completion message, reporting the
 * restore status, detaching untethered watches and stopping the setup channel.
 */
public class ExitSetupManager(
  private val setupChannelController: SetupChannelController,
  internal val setupState: SetupState,
  private val watchApi: WatchApi,
  private val restoreStatusMessageClient: RestoreStatusMessageClient,
  private val companionDeviceManagerWrapper: CompanionDeviceManagerWrapper,
  private val messageClientSender: MessageSender,
  private val featureFlags: SessionComponent,
) {
  /**
   * Guards against a second completion message. detach() requires it, and resetCompletion() clears
   * it.
   */
  private var completionSent: Boolean = false

  /** If completion message has been sent and connection is untethered, tell watch to detach */
  public suspend fun detach(): Result2<Unit, ExitSetupStep.Error> {
    // Throws IllegalStateException unless sendCompletion() has finished first.
    check(completionSent) { "Detach cannot be called before completion message is sent" }
    // Only untethered connections are detached. Any other type succeeds without messaging the
    // watch.
    if (setupState.connectionUserType.connectionType != ConnectionType.UNTETHERED) {
      return Result2.success(Unit)
    }
    val pairedWatch = setupState.currentStep
    logger.debugOrVerbose(DetachAttemptLogLambda)
    val result =
      messageClientSender.sendRequestWithRetry(
        messageId = pairedWatch.peerId,
        messagePath = MessagePath.DetachFromCompanion.path,
        timeoutMs = 2.seconds.inWholeMilliseconds,
      )
    // On failure, the connection, presence observing and paired list are left untouched.
    val exception = result.exceptionOrNull()
    if (exception != null) {
      logger.warnWithThrowable(exception, DetachFailureLogLambda)
      return Result2.failure(ExitSetupStep.Error.FAILED_TO_DETACH)
    }
    logger.debugOrVerbose(DetachSentLogLambda)

    // Local teardown runs only after the detach request succeeded.
    pairedWatch.disableConnection()
    companionDeviceManagerWrapper.stopPresenceObserving(pairedWatch.macAddress.get())
    watchApi.refreshPairedWatches()
    return Result2.success(Unit)
  }

  /** Indicates to the watch over the channel that everything has finished. */
  public suspend fun sendCompletion() {
    // If completion has already been sent, we don't need to do it again.
    if (completionSent) {
      return
    }
    // Runs first, so the watch receives any skipped-restore status before the completion message.
    checkRestoreSupport()
    logger.info(SetupCompletionLogLambda)
    setupChannelController.completeSetup()

    // Set only after the send returns, so if it throws, a later call sends again.
    completionSent = true
  }

  /**
   * Sends the completion message if needed, waits for the watch to leave OOBE when required and
   * then stops the setup channel.
   */
  public suspend fun stopSetupChannel() {
    // Does nothing if completion was already sent.
    sendCompletion()

    // Wait for the watch to signal that it has left OOBE before stopping the channel.
    logger.debugOrVerbose(OobeCheckLogLambda)
    // Waits only when the watch advertises the OOBE-done signal and the connection is untethered
    // or pairing is incomplete. A watch without that feature is never waited on.
    if (
      setupState.systemFeatures.contains(SystemFeature.SIGNALS_OOBE_DONE) &&
        (setupState.connectionUserType.connectionType == ConnectionType.UNTETHERED ||
          !setupState.isPairingComplete)
    ) {
      logger.debugOrVerbose(OobeWaitMessage)
      setupChannelController.waitForOobe()
    }

    logger.debugOrVerbose(StopChannelMessage)
    setupChannelController.stop()
  }

  /** Waits for the restore support to be known, then reports a skipped restore when applicable. */
  private suspend fun checkRestoreSupport() {
    // Only the restore step, offered to a watch that reports restore support, makes it known: for
    // any other watch there is nothing to wait for, and no skipped restore to report.
    if (!setupState.systemFeatures.contains(SystemFeature.RESTORE_SUPPORTED)) return
    try {
      // Gives up after 20 minutes. On timeout the restore check below still runs.
      withTimeout(detachTimeout) {
        // Suspends until a non-null value appears. Null means support is not yet known.
        setupState.isRestoreSupported.first { it != null }
        logger.debugOrVerbose {
          "Restore support is: ${setupState.isRestoreSupported.value}"
        }
      }
    } catch (e: TimeoutCancellationException) {
      logger.info(RestoreTimeoutLogLambda)
    }

    // The skip status is sent only for eligible connection types whose watch reports restore
    // support.
    if (
      ConnectionUserTypeChecks.isEligible(setupState.connectionUserType) &&
        setupState.systemFeatures.contains(SystemFeature.RESTORE_SUPPORTED)
    ) {
      sendRestoreStatus()
    }
  }

  /** Tells the watch that restore was skipped. */
  private suspend fun sendRestoreStatus() {
    logger.debugOrVerbose(RestoreSkipSentLogLambda)
    val result =
      restoreStatusMessageClient.sendRestoreStatusRequest(
        setupState.currentStep.peerId,
        RestoreStatusCode.SKIPPED,
      )
    // A failure is only logged, and completion proceeds regardless.
    if (!result.isSuccess()) logger.error(RestoreSkipFailureLogLambda)
  }

  /**
   * Lets the next sendCompletion() send again. Until then, detach() fails its check.
   */
  public fun resetCompletion() {
    completionSent = false
  }

  public companion object {
    private val logger = SetupLog.getLogger().withPrefix("[ExitSetupManager]")

    private val detachTimeout = 20.minutes
  }
}
