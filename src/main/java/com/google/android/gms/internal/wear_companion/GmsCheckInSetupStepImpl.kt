package com.google.android.gms.internal.wear_companion

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.setup.SetupLog
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep
import setupstep.SetupStep

/**
 * Setup step that asks the watch to run a GMS check-in and reports the outcome through its status.
 */
class GmsCheckInSetupStepImpl(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupState: SetupState,
  private val messageClientSender: MessageSender,
  private val messageClientReceiver: MessageListenerRegistry,
  private val errorReporter: CallEventListener?,
  private val featureFlags: SessionComponent
) : GmsCheckInSetupStep() {

  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  private val statusHolder = LatestValueStore<Status>(Status.Idle)
  private val lock = Any()
  val runningFlag = AtomicBoolean()

  override val status = statusHolder.toCurrentFlowable()

  private lateinit var stepCompletionProvider: SetupNavigator
  private var peerId: String? = null

  /**
   * Listener for the check-in status messages sent by the watch once a blocking check-in has started.
   */
  private val checkInMessenger: UpdateRequestHandler by lazy(LazyThreadSafetyMode.NONE) {
    // Created on first use only, so peerId is read after onStepStarted has set it; peerId!! throws
    // if it is still null.
    createMessenger(peerId!!, SetupStatusUpdateLambda(this))
  }

  private var finished = false
  private fun createMessenger(peerId: String, onResult: (SetupStep.RequestResult) -> Unit) =
    UpdateRequestHandler(peerId, onResult, mainCoroutineDispatcher)

  private var checkInStarted: Boolean = false
  private var retried: Boolean = false

  var timeoutJob: Job? = null
    private set

  /**
   * True from the STARTED branch until cancel; a SupervisorJob is not cancelled just because its
   * timeout child has finished.
   */
  fun isTimeoutJobActive(): Boolean = timeoutJob != null && timeoutJob?.isCancelled?.not() ?: false

  override fun cleanup() {
    cleanupResources()
  }

  override fun finish() {
    // finish is allowed only after Success; otherwise the error is reported and the throw skips
    // cleanup and navigation.
    if (statusHolder.getValue() !is Status.Success) {
      errorReporter?.zzc(this, SetupErrorCode.UNFINISHED_JOB_ERROR, true)
      throw IllegalStateException("Step not in Success state yet, cannot be finished")
    }
    LOG.zzf { "Finishing GmsCheckInSetupStep, we are able to finish gracefully to restricted mode process" }
    // From here on isAvailable returns false.
    finished = true
    cleanupResources()
    stepCompletionProvider.finish()
  }

  override fun isAvailable(): Boolean = isCheckInAvailable()

  override fun onStepStarted(
    stepCompletionProvider: SetupNavigator
  ) {
    LOG.zzf { "GMS Check in step started" }
    this.stepCompletionProvider = stepCompletionProvider
    // The peer id is read once the step starts.
    peerId = setupState.zze().peerId
  }

  override fun onStepStopped() {
    // Stopping while the blocking check-in is still awaited is reported as an error.
    if (isTimeoutJobActive()) {
      errorReporter?.zzc(this, SetupErrorCode.STEP_STOPPED_ABRUPTLY)
    }
    scope.coroutineContext.cancelChildren()
    cleanupResources()
  }

  override fun startGmsCheckIn() {
    LOG.zzf { "GMS Check In process starting" }
    scope.launch {
      // Starting is published inside the launched coroutine, so startGmsCheckIn returns before any
      // request is sent.
      updateStatus(Status.Starting)
      runCheckInStateMachine()
    }
  }

  override fun toString(): String = "GmsCheckInSetupStep(available=${isCheckInAvailable()}, status=${statusHolder.getValue()})"

  private fun isCheckInAvailable() = setupState.run {
    !isPhoneSwitching && !finished && systemFeatures.contains(SystemFeature.GMS_CHECKIN)
  }

  private suspend fun runCheckInStateMachine() {
    val checkInResponse: ByteArray? = requestCheckInBytes()

    // Null means every attempt timed out, which takes about 3 × (60,000 + 2,000) = 186,000 ms.
    if (checkInResponse == null) {
      updateStatus(Status.Failure)
      return
    }

    val checkInProgress = GmsCheckInResponse.parseFrom(checkInResponse)
    when (checkInProgress.status) {
      // Both count as success, and neither waits for further watch messages.
      GmsCheckInStatus.FINISHED_SUCCESS,
      GmsCheckInStatus.STARTED_NON_BLOCKING -> {
        LOG.zzf(CheckInSuccessfulLogMessage)
        updateStatus(Status.Success)
      }
      GmsCheckInStatus.FINISHED_FAILURE -> {
        LOG.zzh(CheckInFailedLogMessage)
        updateStatus(Status.Failure)
      }
      GmsCheckInStatus.STARTED -> {
        LOG.zzf { "Start blocking for check in update" }
        // Recorded so cleanupResources unregisters the messenger only after it was registered.
        checkInStarted = true
        messageClientReceiver.addService(GmsCheckInPath.UPDATE.path, checkInMessenger)
        // A separate job lets cleanupResources cancel the timeout without cancelling scope.
        val currentJob = SupervisorJob()
        timeoutJob = currentJob
        CoroutineScope(mainCoroutineDispatcher.dispatcher + currentJob).launch {
          // Fails the step if the blocking check-in has not succeeded in time.
          delay(5 * 60 * 1000L)
          // The wait is 300,000 ms, or five minutes. Status is checked again afterwards so a
          // Success reached meanwhile is kept.
          if (statusHolder.getValue() !is Status.Success) {
            updateStatus(Status.Failure)
          }
        }
      }
      else -> {
        // An unexpected response is retried exactly once.
        if (!retried) {
          LOG.zzh { "Unexpected check in response, retrying once." }
          delay(UNEXPECTED_RESPONSE_RETRY_DELAY_MILLIS)
          retried = true
          // The rerun repeats all MAX_TRIES requests. retried is already true, so a second
          // unexpected response fails instead of recursing again.
          runCheckInStateMachine()
          return
        } else {
          LOG.zzh { "Check in failed unexpectedly." }
          updateStatus(Status.Failure)
        }
      }
    }
  }

  /**
   * Sends a check-in request, trying up to [MAX_TRIES] times.
   * @return the check-in response bytes if one arrived, else null
   */
  private suspend fun requestCheckInBytes(): ByteArray? {
    for (attempt in 0 until MAX_TRIES) {
      LOG.zzf { "Sending Check In request" }
      val responseDeferred = scope.async {
        GMSCheckInRequestTask(
          peerId = peerId!!,
          commandPath = CheckInPaths.REQUEST.path,
          messageSender = messageClientSender,
          messageClient = messageClientReceiver
        )
          .execute()
      }

      // A response slower than 60,000 ms counts as none and moves on to the next attempt.
      val response = withTimeoutOrNull(RESPONSE_TIMEOUT_MILLIS) { responseDeferred.await() }
      if (response != null) return response
      responseDeferred.cancel()

      LOG.zzh { "No check in response." }
      // Wait a short amount of time before re-sending
      delay(RETRY_DELAY_MILLIS)
    }
    return null
  }

  private fun cleanupResources() {
    // Reading checkInMessenger when unregistered would create it and evaluate peerId!!.
    if (checkInStarted) messageClientReceiver.removeService(GmsCheckInPath.UPDATE.path, checkInMessenger)
    if (isTimeoutJobActive()) timeoutJob?.cancel()
  }

  /** The watch's reported check-in outcome (RequestResultHandler). */
  internal fun setStatus(result: SetupStep.RequestResult) =
    updateStatus(if (result == SetupStep.RequestResult.Success) Status.Success else Status.Failure)

  private fun updateStatus(status: Status) {
    // Status is written from the check-in coroutine and from the timeout job, so writes are
    // serialised.
    synchronized(lock) {
      statusHolder.setValue(status)
    }
  }

  companion object {
    private val LOG = SetupLog.getLogger().withPrefix("[GMSCheckInSetupStep]")

    /** The step's logger, as its update handlers log. */
    internal val logger get() = LOG

    // How many times a check-in request is sent before giving up.
    private const val MAX_TRIES = 3

    // How long to wait for a response to a single request.
    private const val RESPONSE_TIMEOUT_MILLIS = 60_000L

    // How long to wait before re-sending a request that got no response.
    private const val RETRY_DELAY_MILLIS = 2_000L

    // How long to wait before retrying after an unexpected response.
    private const val UNEXPECTED_RESPONSE_RETRY_DELAY_MILLIS = 5_000L
  }
}
