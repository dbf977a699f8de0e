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
import reactive.Disposable as Subscription
import app.setup.SetupLog
import setup.StepCompletionProvider

/**
 * Setup step that installs a day-zero OTA update on the watch and reports its progress.
 */
public class DayZeroOtaSetupStepImpl(
  internal val messageClientSender: MessageSender,
  private val messageClientReceiver: MessageListenerRegistry,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupState: SetupState,
  internal val setupLogger: SetupLogger,
  private val exitSetupManager: ExitSetupManager,
  private val featureFlags: SessionComponent,
) : DayZeroOtaSetupStep() {

  public companion object {
    private val TIMEOUT = 60.seconds
    private val RETRY_INTERVAL = 1.minutes
    private val LOG = SetupLog.getLogger().withPrefix("[DayZeroOtaSetupStep]")
  }

  private lateinit var stepCompletionProvider: StepCompletionProvider
  internal lateinit var peerId: String
  /** The watch that is paired with the DayZero step. */
  private lateinit var watch: SetupWatch
  private var connectionSubscription: Subscription? = null

  /** Parent job of this component's coroutines. */
  private val scope = SupervisorJob()
  /**
   * Starts as Downloading so observers see a value before the first status message from the watch
   * arrives.
   */
  internal val statusHolder = ObservableValue<Status>(Status.Downloading)
  override val status = statusHolder.toCurrentFlowable()

  override val isAvailable: Boolean
    get() = setupState.getFeatureFlags().contains(SetupFeature.DAY0_OTA)

  override fun finish() {
    // Finishing is allowed only once the OTA has settled: Ready, UpToDate, or a Failed status
    // whose error is not UNRECOVERABLE. Any other status throws IllegalStateException.
    check(statusHolder.value == Status.Ready ||
      (statusHolder.value is Status.Failed &&
        (statusHolder.value as Status.Failed).error != Error.UNRECOVERABLE) ||
      statusHolder.value is Status.UpToDate) {
      "OTA install is still in progress"
    }
    stepCompletionProvider.finish()
    /**
     * Since we know that once we finish this step we no longer need the scope, we will
     * cancel any running coroutines in our scope.
     */
    scope.cancel()

    messageClientReceiver.sendMessageSuspend(
      MessagePaths.STATUS.path,
      otaConnectionManager
    )

    watchConnectionJob?.takeIf { it.isActive }?.cancel()

    connectionSubscription?.dispose()

    // Only a successful install marks the watch connected. UpToDate and recoverable failures leave
    // that flag untouched.
    if (statusHolder.value == Status.Ready) {
      setupState.setWatchConnected(true)
    }
  }

  override fun getConnectionManager() = OtaConnectionManager(this)

  override fun onStepStarted(stepCompletionProvider: StepCompletionProvider) {
    LOG.info(StepStartedMessage)

    // These fields must be set before the subscription and the coroutine start, because both read
    // them.
    this.stepCompletionProvider = stepCompletionProvider

    watch = setupState.getCurrentStep()
    peerId = watch.peerId

    val seenFirstResult = Ref.BooleanRef()
    connectionSubscription = watch.isConnected().subscribe(ConnectionStateObserver(this, seenFirstResult))

    launchSetupCoroutine()
  }

  override fun requestUpdate() {
    // Only the first caller launches a request. While the flag stays set, later calls just log a
    // warning.
    if (requestInFlight.getAndSet(true)) {
      LOG.warn(AlreadyRequestedMessage)
      return
    }
    // Passing scope as the context ties this job to scope, so scope.cancel() in finish() stops it.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch(
      scope
    ) {
      RequestUpdateCoroutine(this@DayZeroOtaSetupStepImpl).run()
    }
  }

  private fun launchSetupCoroutine() {
    CoroutineScope(mainCoroutineDispatcher.dispatcher)
      .launch(scope) {
        SendStatusRequestCoroutine(this@DayZeroOtaSetupStepImpl).run()
      }
  }

  private val requestInFlight = AtomicBoolean(false)

  /**
   * Lazy, so peerId is read on first use. Touching this before onStepStarted throws, because
   * peerId is lateinit.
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
    try {
      val response = OtaStatusResponse.parseFrom(bytes)
      LOG.info(ReceivedStatusMessage(response))
      // Watches without detailed OTA status report UPDATE_AVAILABLE, INSTALLING and FINALIZING as
      // InProgress.
      val newStatus: Status = when (response.status.state) {
        OtaState.IDLE, OtaState.UP_TO_DATE -> Status.UpToDate
        OtaState.UPDATE_AVAILABLE ->
          if (watch.capabilities.supportsDetailedOtaStatus()) {
            Status.UpdateAvailable(response.status.updateInfo.targetBuildNumber)
          } else {
            Status.InProgress
          }
        OtaState.INSTALLING ->
          if (watch.capabilities.supportsDetailedOtaStatus()) Status.Installing else Status.InProgress
        OtaState.FINALIZING ->
          if (watch.capabilities.supportsDetailedOtaStatus()) Status.Finalizing else Status.InProgress
        OtaState.READY -> Status.Ready
        OtaState.ERROR ->
          if (response.status.error.unrecoverable) {
            setupLogger.logEvent(this, SetupEventType.DAY_ZERO_OTA_UNRECOVERABLE_ERROR, true)
            Status.Failed(Error.UNRECOVERABLE)
          } else {
            setupLogger.logEvent(this, SetupEventType.DAY_ZERO_OTA_RECOVERABLE_ERROR, true)
            Status.Failed(Error.RECOVERABLE)
          }
        else -> {
          // Unknown states become Failed(UNKNOWN), which finish() accepts because it is not
          // UNRECOVERABLE.
          setupLogger.logEvent(this, SetupEventType.INVALID_STATUS_ERROR)
          Status.Failed(Error.UNKNOWN)
        }
      }
      statusHolder.setValue(newStatus)
    } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
      // A malformed message is treated like an unknown state rather than being rethrown.
      LOG.error(e, StatusParseErrorMessage)
      statusHolder.setValue(Status.Failed(Error.UNKNOWN))
    }
  }

  override fun toString() = "DayZeroOtaSetupStep(available=$isAvailable, status=${statusHolder.value})"

  private var watchConnectionJob: Job? = null

  private suspend fun awaitExitThenRequestOta() {
    LOG.info(AwaitingExitMessage)
    exitSetupManager.sendCompletion()
    messageClientReceiver.requestStatus(
      MessagePaths.STATUS.path,
      otaConnectionManager
    )
  }
}
