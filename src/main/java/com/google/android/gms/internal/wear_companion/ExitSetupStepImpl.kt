/*
 * Runs the last setup step, which ends setup on the phone side and reports progress through the
 * observable status. onStepStarted stores the navigator and may launch a TalkBack job. It then
 * launches either the phone-switching exit or a coroutine that does four things in turn: it awaits
 * the completion tasks, applies connection restrictions, detaches through exitSetupManager and
 * records the outcome. An exit-setup message can also move the status to Detached. finish() is
 * valid only once the status is Detached. onStepStopped removes the message listener and cancels
 * both jobs.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep.Status.Detached
import com.google.android.libraries.wear.companion.setup.ExitSetupStep.Status.Failed
import com.google.android.libraries.wear.companion.setup.ExitSetupStep.Status.Finished
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import reactive.StateFlow
import reactive.Observable
import result.Result2
import app.setup.SetupLog
import app.setup.SetupNavigator
import setupstatus.WatchSetupStatusModel
import kotlinx.coroutines.CoroutineStart

internal class ExitSetupStepImpl(
    private val setupChannelController: SetupChannelController,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    internal val setupState: SetupState,
    internal val messageClientSender: MessageSender,
    internal val messageClientReceiver: MessageListenerRegistry,
    internal val exitSetupManager: ExitSetupManager,
    internal val dataSyncCompletionManager: DataSyncCompletionManager,
    private val featureFlags: SessionComponent,
    private val watchSetupStatusModel: WatchSetupStatusModel,
    private val connectionRestrictionsManager: ConnectionRestrictionsManager,
) : ExitSetupStep(), MessageClient.OnMessageReceivedListener {

  internal val logger = SetupLog.getLogger().withPrefix("[ExitSetupStep]")
  private lateinit var stepCompletionProvider: SetupNavigator
  /**
   * Starts at Waiting, and every status change goes through setValue here. The public status flow
   * passes each value through ExitStatusLogger.
   */
  internal val statusHolder = LatestValueStore<Status>(Status.Waiting)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable().map(ExitStatusLogger(this))
  /**
   * Starts as null. It is set to false when notification access is already granted. When
   * TALKBACK_MISTRIGGER is unsupported, this class leaves it at null.
   */
  internal val talkbackTurnedOffHolder = StateStore<Boolean>(null)
  @Suppress("UNCHECKED_CAST")
  override val talkbackTurnedOff: Observable<Boolean> = talkbackTurnedOffHolder.toSingle() as Observable<Boolean>
  /**
   * Completed by notifyDataItemsWritten. A CompletableDeferred accepts only its first completion,
   * so repeated notifications have no further effect.
   */
  internal val dataItemsWrittenSignal: CompletableDeferred<Unit> = CompletableDeferred()
  /*
   * isAvailable is set to true by default and is used as a flag to check when the step is detached
   * or not, that is, if its job has completed or not.
   */
  private var available = true
  private var talkbackJob: Job? = null
  private var phoneSwitchJob: Job? = null

  /**
   * Only CONFIG_RE_ENABLE_ERROR becomes a failure, mapped to Error.UNKNOWN. Any other restriction
   * failure is logged as a warning and still returns success. A success result is logged and
   * passed through.
   */
  private suspend fun handleConnectionRestrictions(): Result2<Unit, Error> {
    val result = connectionRestrictionsManager.restrictIfNeeded()
    if (result.isSuccess) {
      logger.info { ConnectionRestrictionsSuccessLog }
    }
    result.onFailure {
      logger.warn { ConnectionRestrictionsErrorLog(it) }
      if (it == ConfigError.CONFIG_RE_ENABLE_ERROR) {
        logger.error { WatchConnectionRecoveryFailedLog }
        return Result2.failure(Error.UNKNOWN)
      }
    }
    // Other restriction errors don't block exiting setup.
    return Result2.success(Unit)
  }

  private suspend fun wrapUpPersistentStates() {
    // Without a Bluetooth device this returns at once, so the status model is not set to FINISHED
    // and the stored setup state is kept. The device address keys both calls.
    val deviceWifiMacAddress = setupState.bluetoothDevice?.address ?: return

    logger.info { "Updating watch setup status model: FINISHED" }
    watchSetupStatusModel.setStatus(
      watchWifiMacAddress = deviceWifiMacAddress,
      newStatus = WatchSetupStatus.FINISHED,
    )

    logger.info { "Cleanup setup state data store" }
    setupState.remove(deviceWifiMacAddress)
  }

  override fun finish() {
    logger.debug { FinishCallLog }
    // Throws IllegalStateException unless the status is Detached. In that case available stays
    // true and the navigator is not told to finish.
    check(statusHolder.value == Detached)
    available = false
    stepCompletionProvider.finish()
  }

  override fun isAvailable(): Boolean {
    return available
  }

  override fun notifyDataItemsWritten() {
    // Throws IllegalStateException when the connection user type is not tethered, so the signal is
    // completed only in tethered mode.
    check(setupState.connectionUserType.isTethered) {
      "Can not notify DataItems written for [ConnectionType.TETHERED] mode"
    }
    logger.debugOrVerbose { DataItemsNotifiedLog }
    dataItemsWrittenSignal.complete(Unit)
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    // Messages on any other path are only logged and leave the status unchanged.
    if (messageEvent.path != WearPaths.exitSetup.path) {
      logger.warn { UnknownMessagePathLog(messageEvent) }
      return
    }
    logger.info { FinishOobeMessageLog(messageEvent) }
    setupChannelController.stop()
    logger.info { FinishOobeSuccessLog }
    // Detached is the state that finish() checks for, so after this message finish() can succeed.
    statusHolder.setValue(Detached)
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    // isPhoneSwitching is nullable, and both null and false choose the "(OOBE)" prefix.
    val prefixSuffix = if (setupState.isPhoneSwitching == true) "(PS)" else "(OOBE)"
    logger.setPrefix("[ExitSetupStep]${prefixSuffix}")
    logger.debug { StepStartedLog }
    this.stepCompletionProvider = stepCompletionProvider

    // There are three outcomes. If the feature is supported and notification access is missing, a
    // job is launched. If the feature is supported and access is granted, the holder is set to
    // false and no job runs. If the feature is unsupported, no job runs and the holder is
    // untouched.
    talkbackJob =
      if (setupState.getFeatureTypes().contains(SystemFeature.TALKBACK_MISTRIGGER)) {
        val watchAppPeerId = setupState.currentStep.peerId
        if (!setupState.isNotificationAccessGranted) {
          CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            turnOffWatchTalkback(
              watchAppPeerId
            )
          }
        } else {
          talkbackTurnedOffHolder.setValue(false)
          null
        }
      } else {
        // SystemFeature.TALKBACK_MISTRIGGER not supported
        logger.debug { TalkbackFixUnsupportedLog }
        null
      }

    // Both branches store their coroutine in phoneSwitchJob, so onStepStopped cancels whichever
    // one is running.
    phoneSwitchJob =
      if (setupState.isPhoneSwitching == true) {
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          exitPhoneSwitching()
        }
      } else {
        ConnectionStateChecker.checkConnection(featureFlags, setupState)
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          // Finished is published before any task runs, and statusHolder.setValue(finalStatus) at
          // the end of this coroutine replaces it.
          statusHolder.setValue(Finished)
          val connectionUserType = setupState.connectionUserType
          logger.debugOrVerbose { DataSyncFeatureFlagLog(connectionUserType) }
          val completionTasks = mutableListOf<Deferred<Result2<Unit, Error>>>()
          if (connectionUserType.isTethered) {
            // LAZY start means neither task runs until awaitInOrder reaches it. The list order
            // puts waitForDataSyncAndExitOobe ahead of signalCompletion.
            completionTasks.add(async(start = CoroutineStart.LAZY) { waitForDataSyncAndExitOobe() })
          }
          completionTasks.add(async(start = CoroutineStart.LAZY) { signalCompletion() })
          val tasksResult = completionTasks.awaitInOrder()
          // The task results feed the restriction check, then detach, then fold. On success,
          // wrapUpPersistentStates runs and the result is Detached. On failure, the error is cast
          // to Error and wrapped in Failed. For example, if the restriction check returns
          // CONFIG_RE_ENABLE_ERROR, fold receives a failure and the status ends as Failed(error =
          // Error.UNKNOWN).
          val finalStatus: Status =
            tasksResult
              .flatMap {
                handleConnectionRestrictions()
              }
              .flatMap {
                val detachResult = exitSetupManager.detach()
                logger.info { DetachResultLog(detachResult) }
                detachResult
              }
              .fold(
                onSuccess = {
                  wrapUpPersistentStates()
                  Detached
                },
                onFailure = { Failed(error = it as Error) }
              )
          logger.info { TasksCompletedLog(finalStatus) }
          statusHolder.setValue(finalStatus)
        }
      }
  }

  override fun onStepStopped() {
    logger.debug { StepStoppedLog }
    // The listener is removed before the jobs are cancelled, so no exit-setup message can still
    // change the status during teardown.
    messageClientReceiver.removeListener(WearPaths.exitSetup.path, this)
    talkbackJob?.cancel()
    phoneSwitchJob?.cancel()
  }

  override fun toString(): String {
    return "ExitSetupStep(available=$available, status=${statusHolder.value})"
  }
}
