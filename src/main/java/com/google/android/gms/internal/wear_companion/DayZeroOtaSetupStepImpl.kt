/*
 * Follows a watch's day-zero OTA update and exposes it as a Status stream backed by statusHolder.
 * onStepStarted must run first: it stores the completion provider, reads the current watch and its
 * peer id, subscribes to the watch's connection state, and launches the coroutine that asks the
 * watch for its status. awaitExitThenRequestOta sends setup completion, then registers the lazily
 * built OtaMessageListener on the status path, which routes each message to handleStatusMessage.
 * Every coroutine is a child of one SupervisorJob, so finish can cancel them together after it
 * checks that the status is terminal and releases listeners and subscriptions.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep.Error
import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep.Status
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import reactive.Disposable
import app.setup.SetupLog
import setup.StepCompletionProvider

/**
 * Setup step that installs a day-zero OTA update on the watch and reports its progress.
 */
public class DayZeroOtaSetupStepImpl(
  internal val messageClientSender: MessageSender,
  private val messageClientReceiver: MessageListenerRegistry,
  internal val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupState: SetupState,
  internal val setupLogger: CallEventListener,
  private val exitSetupManager: ExitSetupManager,
  private val featureFlags: SessionComponent,
) : DayZeroOtaSetupStep() {

  public companion object {
    private val TIMEOUT = 60.seconds
    private val RETRY_INTERVAL = 1.minutes
    private val LOG = SetupLog.getLogger().withPrefix("[DayZeroOtaSetupStep]")

    // As the step's coroutines and its connection handler read them.
    internal val logger get() = LOG
    internal val timeout get() = TIMEOUT
    internal val retryInterval get() = RETRY_INTERVAL
  }

  /**
   * Set by onStepStarted; finish must not run before it.
   */
  private lateinit var stepCompletionProvider: StepCompletionProvider
  /**
   * Set in onStepStarted. The lazy otaConnectionManager reads it when first built, and finish can
   * trigger that build, so it must be set before either awaitExitThenRequestOta or finish runs.
   */
  internal lateinit var peerId: String
  /** The watch that is paired with the DayZero step. */
  private lateinit var watch: SetupWatch
  /**
   * Null until onStepStarted subscribes; disposed in finish.
   */
  private var connectionSubscription: Disposable? = null

  /** Parent job of this component's coroutines. */
  private val scope = SupervisorJob()
  /**
   * Starts as Downloading, so finish's check fails until a status message moves it to a terminal
   * value.
   */
  internal val statusHolder = LatestValueStore<Status>(Status.Downloading)
  override fun getStatus() = statusHolder.toCurrentFlowable()
  internal val statusFlow get() = getStatus()

  /**
   * Availability depends only on the setup state's feature set containing DAY0_OTA.
   */
  override fun isAvailable(): Boolean =
    setupState.systemFeatures.contains(SystemFeature.DAY0_OTA)

  override fun finish() {
    // Passes for Ready, UpToDate, or Failed with any error except UNRECOVERABLE; otherwise it
    // throws IllegalStateException. For example, Failed(RECOVERABLE) passes, while
    // Failed(UNRECOVERABLE) and Downloading throw.
    check(statusHolder.value == Status.Ready ||
      (statusHolder.value is Status.Failed &&
        (statusHolder.value as Status.Failed).error != Error.UNRECOVERABLE) ||
      statusHolder.value is Status.UpToDate) {
      "OTA install is still in progress"
    }
    // Completion is reported before teardown, so the provider hears of it even if a later cleanup
    // step throws.
    stepCompletionProvider.finish()
    /**
     * Since we know that once we finish this step we no longer need the scope, we will
     * cancel any running coroutines in our scope.
     */
    scope.cancel()

    // Reading otaConnectionManager here builds the listener if it was never created, which reads
    // peerId.
    messageClientReceiver.removeService(
      MessagePaths.STATUS.path,
      otaConnectionManager
    )

    watchConnectionJob?.takeIf { it.isActive }?.cancel()

    connectionSubscription?.dispose()

    // Only Ready marks the watch connected. UpToDate and recoverable failures leave the flag
    // unchanged.
    if (statusHolder.value == Status.Ready) {
      setupState.setWatchConnected(true)
    }
  }

  /**
   * Each call returns a new OtaConnectionManager bound to this step.
   */
  override fun getConnectionManager() = OtaConnectionManager(this)

  override fun onStepStarted(stepCompletionProvider: StepCompletionProvider) {
    LOG.info(StepStartedMessage)

    this.stepCompletionProvider = stepCompletionProvider

    watch = setupState.getCurrentStep()
    peerId = watch.peerId

    // A mutable box handed to the observer, so a value it sets persists across connection state
    // emissions.
    val seenFirstResult = Ref.BooleanRef()
    // The subscription starts before the status coroutine launches and is kept so finish can
    // dispose of it.
    connectionSubscription = watch.isConnected().subscribe(ConnectionStateObserver(this, seenFirstResult))

    launchSetupCoroutine()
  }

  override fun requestUpdate() {
    // getAndSet lets only the call that flips the flag from false proceed; while it stays true,
    // later calls log a warning and return.
    if (requestInFlight.getAndSet(true)) {
      LOG.warn(AlreadyRequestedMessage)
      return
    }
    // Passing scope as the launch context makes the job a child of the SupervisorJob, so finish's
    // cancel stops it, and a failing child does not cancel its siblings.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch(
      scope
    ) {
      RequestUpdateCoroutine(this@DayZeroOtaSetupStepImpl)(this)
    }
  }

  /**
   * Shared by onStepStarted and startSetup, so a restart sends the same status request as the
   * first start.
   */
  private fun launchSetupCoroutine() {
    CoroutineScope(mainCoroutineDispatcher.dispatcher)
      .launch(scope) {
        SendStatusRequestCoroutine(this@DayZeroOtaSetupStepImpl)(this)
      }
  }

  internal val requestInFlight = AtomicBoolean(false)

  /** The failure timer while the watch is disconnected (ConnectionStateHandler). */
  internal var job: Job? = null

  /** Asks the watch for its status again, as at the start. */
  internal fun startSetup() = launchSetupCoroutine()

  /** The user asked for the update: setup is completed on the watch, then its status followed. */
  internal suspend fun startOtaStatusUpdate() = awaitExitThenRequestOta()

  /** The watch reports detailed OTA states (update found, installing, finalizing). */
  private val detailedStatus get() = setupState.systemFeatures.contains(SystemFeature.DETAILED_OTA_STATUS)

  /**
   * Built on first access, capturing peerId at that moment, and reused for both addService and
   * removeService so the same instance is removed.
   */
  private val otaConnectionManager: OtaMessageListener by lazy {
    OtaMessageListener(
      peerId,
      this@DayZeroOtaSetupStepImpl,
      messageCallback = ::handleStatusMessage,
      mainCoroutineDispatcher,
    )
  }

  /** Parses a status message from the watch and maps it to the step's status. */
  internal fun handleStatusMessage(bytes: ByteArray) {
    // Any bytes that fail to parse fall through to the catch and become Failed(UNKNOWN).
    try {
      val response = OtaStatusResponse.parseFrom(bytes)
      LOG.info(ReceivedStatusMessage(response))
      // Without the DETAILED_OTA_STATUS feature, every in-progress state collapses to Downloading.
      // For example, UPDATE_AVAILABLE becomes UpdateInProgress(targetBuildNumber) only when the
      // feature is present.
      val newStatus: Status = when (response.status.state) {
        OtaState.IDLE, OtaState.UP_TO_DATE -> Status.UpToDate
        OtaState.UPDATE_AVAILABLE ->
          if (detailedStatus) {
            Status.UpdateInProgress(response.status.updateInfo.targetBuildNumber)
          } else {
            Status.Downloading
          }
        OtaState.INSTALLING ->
          if (detailedStatus) Status.Installing else Status.Downloading
        OtaState.FINALIZING ->
          if (detailedStatus) Status.Rebooting else Status.Downloading
        OtaState.READY -> Status.Ready
        // The error's unrecoverable flag decides between UNRECOVERABLE, which finish rejects, and
        // RECOVERABLE, which finish accepts; each case logs its own event.
        OtaState.ERROR ->
          if (response.status.error.unrecoverable) {
            setupLogger.logEvent(this, SetupEventType.DAY_ZERO_OTA_UNRECOVERABLE_ERROR, true)
            Status.Failed(Error.UNRECOVERABLE)
          } else {
            setupLogger.logEvent(this, SetupEventType.DAY_ZERO_OTA_RECOVERABLE_ERROR, true)
            Status.Failed(Error.RECOVERABLE)
          }
        else -> {
          setupLogger.logEvent(this, SetupEventType.INVALID_STATUS_ERROR)
          Status.Failed(Error.UNKNOWN)
        }
      }
      // Each parsed message overwrites the previous status, so a later message can replace a
      // terminal status.
      statusHolder.setValue(newStatus)
    } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
      // A parse failure never throws out of this method; it logs and sets Failed(UNKNOWN), which
      // finish accepts.
      LOG.error(e, StatusParseErrorMessage)
      statusHolder.setValue(Status.Failed(Error.UNKNOWN))
    }
  }

  /**
   * Calls isAvailable, so the string reflects the feature set at the moment it is built.
   */
  override fun toString() = "DayZeroOtaSetupStep(available=${isAvailable()}, status=${statusHolder.value})"

  private var watchConnectionJob: Job? = null

  /**
   * Completion goes to the exit manager before the listener is added, so status messages are
   * handled only after sendCompletion returns.
   */
  private suspend fun awaitExitThenRequestOta() {
    LOG.info(AwaitingExitMessage)
    exitSetupManager.sendCompletion()
    messageClientReceiver.addService(
      MessagePaths.STATUS.path,
      otaConnectionManager
    )
  }
}
