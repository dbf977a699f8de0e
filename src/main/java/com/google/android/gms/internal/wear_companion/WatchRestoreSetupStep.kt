/*
 * Setup step that drives restoring a paired watch. It is offered only when the setup state lists
 * RESTORE_SUPPORTED and the status is neither Done nor Unsupported. Starting it captures the
 * current watch, its peer node id and device models, then launches a status collector and a
 * restore-check job on the main-dispatcher scope. Status lives in a LatestValueStore, read and
 * written under the instance monitor and exposed as a flow. sendStatus tells the watch about Done
 * and Unsupported; skip and showRestoreUi refuse to run while a restore or skip is active, and
 * finish requires Done.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import reactive.AsyncResult
import app.setup.SetupLog
import app.setup.SetupNavigator

internal class WatchRestoreSetupStep
internal constructor(
  private val setupState: SetupState,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val restoreStatusMessageClient: RestoreStatusMessageClient,
  internal val setupLogger: CallEventListener,
  private val featureFlags: SessionComponent,
) : RestoreSetupStep() {

  private val statusHolder: LatestValueStore<Status> = LatestValueStore(null)
  private val statusFlow = statusHolder.toCurrentFlowable()
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  private lateinit var restoreJob: Job
  private lateinit var stepCompletionProvider: SetupNavigator
  internal lateinit var watch: PairedWatch
  private lateinit var peerNodeId: String
  private var watchDetails: RestoreModel? = null
  private var skipJob: Deferred<SuccessOrFailure>? = null
  private lateinit var statusJob: Job

  // Unsupported maps to SKIPPED and Done maps to STARTED. Any other status sends nothing and
  // counts as success. For example, Done sends STARTED to peerNodeId; if that send fails, the
  // error is logged immediately and Failed(SEND_RESTORE_MESSAGE_FAILED) is stored in place of
  // Done, while the failed result is still returned. peerNodeId is lateinit, so this needs
  // onStepStarted to have run first.
  private suspend fun sendStatus(status: Status): SuccessOrFailure {
    val statusCode: RestoreStatusCode? =
      when (status) {
        RestoreSetupStep.Status.Unsupported -> RestoreStatusCode.SKIPPED
        RestoreSetupStep.Status.Done -> RestoreStatusCode.STARTED
        else -> null
      }
    val result: SuccessOrFailure =
      when (statusCode) {
        null -> SuccessOrFailure.SUCCESS
        else ->
          restoreStatusMessageClient.sendRestoreStatusRequest(
            peerNodeId = peerNodeId,
            statusCode = statusCode,
          )
      }
    var updatedStatus: Status = status
    if (!result.isSuccess) {
      setupLogger.sendCall(
        step = this,
        action = SetupErrorCode.SEND_RESTORE_MESSAGE_ERROR,
        immediate = true,
      )
      updatedStatus = RestoreSetupStep.Status.Failed(RestoreSetupStep.Error.SEND_RESTORE_MESSAGE_FAILED)
    }
    setStatus(updatedStatus)
    return result
  }

  // Throws while a restore is running or an earlier skip is still active. A finished skip does not
  // block.
  private fun checkNotBusy() {
    if (getStatus() == RestoreSetupStep.Status.Restoring) {
      throw IllegalStateException("Restore in progress")
    }
    if (skipJob?.isActive == true) {
      throw IllegalStateException("Skip in progress")
    }
  }

  private fun checkStatus(expected: Status, functionName: String) {
    check(getStatus() == expected) {
      "$functionName called when step is ${getStatus()} instead of $expected."
    }
  }

  // Records the FINISH lifecycle event before telling the navigator. stepCompletionProvider is
  // lateinit and is set in onStepStarted.
  internal fun finishWithResult(result: StepResult) {
    setupLogger.startCall(this, StepLifecycle.FINISH, result)
    stepCompletionProvider.finish()
  }

  override fun finish() {
    checkStatus(RestoreSetupStep.Status.Done, "finish()")
    finishWithResult(StepResult.RESULT_SUCCESS)
  }

  override val status: reactive.StateFlow<Status>
    get() = statusFlow

  override fun isAvailable(): Boolean =
    setupState.systemFeatures.contains(SystemFeature.RESTORE_SUPPORTED) &&
      getStatus().let {
        it !is RestoreSetupStep.Status.Done && it !is RestoreSetupStep.Status.Unsupported
      }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    logger.info { RestoreStepStartedMessage() }
    this.stepCompletionProvider = stepCompletionProvider
    watch = setupState.currentStep
    peerNodeId = watch.peerId
    watchDetails = watch.deviceModels
    // onStepStopped cancels these two jobs one by one rather than the whole scope.
    statusJob = scope.launch { collectRestoreStepStarted() }
    restoreJob =
      scope.launch {
        restoreStepStartCheck(this, stepCompletionProvider)
      }
  }

  // Only a restore job that is still active counts as an abrupt stop and gets logged before it is
  // cancelled. Both jobs are lateinit, so this relies on onStepStarted having run.
  override fun onStepStopped() {
    if (restoreJob.isActive) {
      setupLogger.sendCall(
        step = this,
        action = SetupErrorCode.STEP_STOPPED_ABRUPTLY,
      )
      restoreJob.cancel()
    }
    statusJob.cancel()
  }

  // Allowed only from Completed status with no restore or skip in progress. It then switches to
  // Restoring and opens a new, non-resumed restore session.
  override fun showRestoreUi() {
    checkStatus(RestoreSetupStep.Status.Completed, "showRestoreUi()")
    checkNotBusy()
    if (getStatus() is RestoreSetupStep.Status.WifiConnectionReady) {
      throw IllegalStateException("Can't showRestoreUI while paused for wifi")
    }
    launchRestoreUi(false)
  }

  // An active skip is reused, so repeated calls share one Deferred. Only starting a new skip
  // checks busy state, and the result is delivered on the main dispatcher.
  override fun skip(): AsyncResult<SuccessOrFailure> {
    var skipJob = this.skipJob
    if (skipJob == null || !skipJob.isActive) {
      checkNotBusy()
      skipJob = scope.async { skipInternalSuspend() }
      this.skipJob = skipJob
    }
    return skipJob.asAsyncResult(mainCoroutineDispatcher.dispatcher)
  }

  override fun toString(): String = "RestoreSetupStep(available=${isAvailable()}, status=${getStatus()})"

  internal fun getStatusFlow() = statusFlow

  // Status reads and writes synchronize on this instance, so concurrent callers see one consistent
  // value.
  internal fun getStatus() = synchronized(this) { statusHolder.value }

  internal fun getRestoreJob() = restoreJob

  // A null status is ignored and leaves the stored value unchanged.
  internal fun setStatus(status: Status?) =
    synchronized(this) {
      if (status != null) {
        statusHolder.value = status
      } else {
        return@synchronized
      }
    }

  // Status becomes Restoring before the session coroutine starts, so checkNotBusy rejects skip and
  // showRestoreUi while the session runs.
  internal fun launchRestoreUi(resume: Boolean) {
    setStatus(RestoreSetupStep.Status.Restoring)
    scope.launch { startOrResumeRestoreSession(resume) }
  }

  // Accessors that let code outside the class reach its private state and call the private
  // sendStatus.
  internal companion object {
    fun watchDetailsOf(
      watchRestoreSetupStep: WatchRestoreSetupStep
    ): RestoreModel? {
      return watchRestoreSetupStep.watchDetails
    }

    fun getLogger(): TaggedLogger {
      return logger
    }

    fun setupLoggerOf(
      watchRestoreSetupStep: WatchRestoreSetupStep
    ): CallEventListener {
      return watchRestoreSetupStep.setupLogger
    }

    fun setupStateOf(
      watchRestoreSetupStep: WatchRestoreSetupStep
    ): SetupState {
      return watchRestoreSetupStep.setupState
    }

    fun watchOf(
      watchRestoreSetupStep: WatchRestoreSetupStep
    ): PairedWatch {
      return watchRestoreSetupStep.watch
    }

    suspend fun sendStatusFor(
      watchRestoreSetupStep: WatchRestoreSetupStep,
      status: RestoreSetupStep.Status,
    ): SuccessOrFailure {
      return watchRestoreSetupStep.sendStatus(status)
    }

    fun finishWithResultFor(
      watchRestoreSetupStep: WatchRestoreSetupStep,
      result: StepResult,
    ) {
      watchRestoreSetupStep.finishWithResult(result)
    }

    internal val logger = SetupLog.getLogger().withPrefix("[RestoreSetupStep]")
  }
}
