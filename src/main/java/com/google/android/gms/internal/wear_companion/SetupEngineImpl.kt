package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import api.SetupStateInfo
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CaltaVoPairing
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl
import db.ConnectionHint
import db.ConnectionUserType
import events.EventSource
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.setup.AbortedEvent
import app.setup.FinishedEvent
import app.setup.SetupStep
import app.setup.StartedEvent
import status.SetupStatusModel
import store.StateStore

/**
 * The setup flow controller.
 *
 * The purpose of this class is to manage the flow of steps in the setup process. It is passed a
 * list of [SetupStepModel] and manages switching between these steps.
 *
 * @param setupStepModels The list of step models that defines the setup flow.
 * @param setupState The shared state for the engine.
 * @param bluetoothDevice Sets the target of the watch.
 * @param connectionUserType the [ConnectionUserType], e.g. for a standalone watch.
 * @param clock Source of the timestamps of the engine lifecycle events.
 * @param stateStore The [StateStore] to write the watch setup status into.
 * @param lastCriticalPhaseStepIndex an Index of an optional critical phase step.
 * @param coroutineScope Scope for launching coroutines in the setup flow.
 * @param phoneSwitching Not used.
 */
@SuppressLint("MissingPermission")
internal class SetupEngineImpl
constructor(
  private val setupStepModels: List<SetupStepModel>,
  private val setupState: SetupState? = null,
  private val statusReporter: SetupStatusModel? = null,
  internal val bluetoothDevice: BluetoothDevice? = null,
  private val stepSubscribers: List<SetupEventHandler>? = null,
  private val caltaVoData: CaltaVoData? = null,
  private val stepController: CallEventListener? = null,
  internal val connectionHint: ConnectionHint.ConnectionTypeInfo? = null,
  private val autoConnect: Boolean = false,
  private val pairingRequired: Boolean = false,
  private val skipWifi: Boolean = false,
  private val offlineMode: Boolean = false,
  private val connectionUserType: ConnectionUserType = ConnectionUserType.Default,
  private val connectionParams: ConnectionParams? = null,
  private val resumable: Boolean = true,
  private val clock: Clock,
  private val stateStore: StateStore? = null,
  private val lastCriticalPhaseStepIndex: Int? = null,
  private val coroutineScope: CoroutineScope = CoroutineScope(EmptyCoroutineContext),
  private val metricsRecorder: SessionComponent? = null,
  private val sessionTracker: SetupChannelController? = null,
  phoneSwitching: Boolean = false,
) : SetupEngine {
  lateinit var auditRecording: AuditRecorder
  lateinit var setupStateMachine: SetupFlowNavigator
  lateinit var watchApiImpl: WatchApiImpl
  lateinit var exitSetupManager: ExitSetupManager
  lateinit var eventLogger: EventLoggerFactory

  val lastCriticalPhaseStep: SetupStep?
    get() = lastCriticalPhaseStepIndex?.let { setupStepModels[it].setupStep }

  private var currentStep: SetupStep? = null
  private var currentStepFlow = LatestValueStore<SetupEngine.SetupStepChange?>(null)
  private var timingFlow = LatestValueStore<Any>(null)

  // Emits Started, Aborted and Finished events carrying epoch milliseconds from clock.
  val engineLifecycleEvents: EventSource<Any> = timingFlow.publishSubject()

  private var stepCallback: StepCallback? = null

  // Set only in configure() from Fast Pair data; the phoneSwitching constructor argument is
  // ignored.
  private var isPhoneSwitching: Boolean = false

  // With NONE the initializer can run more than once if accessed from several threads.
  private val TimestampFormatter: Clock by lazy(LazyThreadSafetyMode.NONE) {
    Injector.get().clock()
  }

  internal val setupStateKey: String?
    get() = setupState?.deviceName

  fun getSetupState(): SetupStateInfo? = setupState

  override fun start() {
    val currentTime = clock.now().toEpochMilli()
    EngineLog.logger.info(StartingSetupMessage(this))
    // Calling start() again while a step is active throws IllegalStateException.
    check(currentStep == null) { "Setup flow already in progress" }
    stepController?.onDurationUpdate(currentTime)

    val connectionType = setupState?.connectionUserType?.connectionType()
    var type: SetupType? = null
    if (connectionType == ConnectionType.UNTETHERED) {
      type = SetupType.STANDALONE
    } else if (connectionType == ConnectionType.RESTRICTED) {
      type = SetupType.RESTRICTED
    }
    // Phone switching overrides a standalone or restricted type.
    if (isPhoneSwitching) {
      type = SetupType.PHONE_SWITCHING
      eventLogger.incrementCounter(CounterType.PHONE_SWITCHING_VIA_FAST_PAIR)
    }
    if (type != null) {
      stepController?.onError(SetupTypeUpdater(type))
    }

    timingFlow.setValue(StartedEvent(currentTime))
    // Must run before advanceStep(), which takes its step from the navigator.
    setupStateMachine.start()
    advanceStep(SetupEngine.TransitionHint.FORWARD)
    statusReporter?.statusFlow?.a(SetupStatus.STARTED)
    auditRecording.setListener(FlowContext.OOBE)

    // Subscribers are attached after the first step change has been set.
    currentStepFlow.publishSubject().let { publisher ->
      stepSubscribers?.forEach { subscriber -> publisher.subscribe(CompletionListener(subscriber)) }
    }
  }

  override fun abort() {
    abort(true)
  }

  override fun abort(disconnect: Boolean) {
    EngineLog.logger.info(AbortingSetupMessage)
    // Reported before the reset, while the current step is still set.
    reportStep(StepLifecycle.FINISH, StepResult.RESULT_ABORT)
    timingFlow.setValue(AbortedEvent(clock.now().toEpochMilli()))
    stepController?.setRinging(false)
    if (disconnect) {
      setupState?.bluetoothDevice?.let { bd ->
        watchApiImpl.handleBluetoothDevice(bd)
      }
    }
    statusReporter?.statusFlow?.a(SetupStatus.ABORTED)
    // The address is read now, before cleanupSetup() resets setupState, so the launched write
    // still has it.
    updateSetupState(setupState?.bluetoothDevice?.address, WatchSetupStatus.ABORTED)

    // After the reset, advanceStep() stops the current step and publishes the new state.
    setupStateMachine.reset()
    advanceStep(SetupEngine.TransitionHint.FORWARD)
    // Replaced after publishing, so later getCurrentStep() callers get a fresh holder.
    currentStepFlow = LatestValueStore(null)

    cleanupSetup()
  }

  override fun getCurrentStep(): EventSource<SetupEngine.SetupStepChange?> =
    currentStepFlow.publishSubject()

  override fun toString(): String {
    return "SetupEngineImpl(currentStep=$currentStep, setupState=$setupState)"
  }

  fun configure() {
    if (lastCriticalPhaseStepIndex != null) {
      // Make sure the index isn't out-of-bounds of setupStepModels.
      check(lastCriticalPhaseStepIndex in 0 until setupStepModels.lastIndex) {
        "Invalid last critical Phase Step Index: $lastCriticalPhaseStepIndex, step model size: ${setupStepModels.size}"
      }
    }

    check(currentStep == null) { "Setup flow already in progress" }
    ServiceRegistry.ensureInitialized()
    // Throws IllegalArgumentException when no builder is registered for this class.
    val injector =
      ServiceRegistry.component.services().get(SetupEngineImpl::class.java)?.builder()
        ?: throw IllegalArgumentException("Invalid type")
    // Fills the lateinit fields, so every other method needs configure() to have run first.
    injector.accept(this)
    // Reset first so values from an earlier session are not carried into this one.
    setupState?.reset()
    setupState?.done = autoConnect
    setupState?.locationGranted = pairingRequired
    setupState?.phoneSwitching = skipWifi
    setupState?.emulatorConnected = offlineMode
    setupState?.connectionUserType = connectionUserType
    setupState?.connectionParams = connectionParams
    setupState?.frpProtected = resumable

    val device = bluetoothDevice
    val data = caltaVoData

    if (device != null && data != null) {
      setupState?.bluetoothDevice = device
      setupState?.stepType = data
      // Only the first pairing data entry is parsed.
      val pairingType = data.pairingData?.let { ScanFilterParser.parsePairingType(it[0]) }
      isPhoneSwitching = pairingType is CaltaVoPairing
      // Overwrites the pairingRequired value written above.
      setupState?.locationGranted = isPhoneSwitching
      EngineLog.logger.info(InitializingEngineDetailsMessage(this))
    } else if (device != null) {
      EngineLog.logger.info(InitializingEngineWatchMessage(this))
      setupState?.bluetoothDevice = device
    } else {
      val typeHint = connectionHint
      if (typeHint != null) {
        setupState?.connectionType = typeHint
        EngineLog.logger.info(InitializingEngineTypeMessage(this))
      } else {
        EngineLog.logger.info(InitializingEngineMessage)
      }
    }

    // The step models must be set here, because start() reads the first step from the navigator.
    setupStateMachine.setStepModels(setupStepModels)
  }

  /** Writes the given status for the watch with the given address into the state store. */
  private fun updateSetupState(deviceAddress: String?, status: WatchSetupStatus) {
    // Fire-and-forget: the write runs asynchronously and is skipped when the store or address is
    // null.
    coroutineScope.launch {
      if (stateStore != null && deviceAddress != null) {
        stateStore.update(deviceAddress, status)
      }
    }
  }

  private fun reportStep(action: StepLifecycle, result: StepResult?) {
    val step = currentStep
    if (step != null) {
      stepController?.startCall(step, action, result)
    } else {
      // Without an active step nothing is reported, only a warning is logged.
      EngineLog.logger.warning(IncrementCounterMessage)
    }
  }

  fun reportStepFailure(failure: StepFailure) {
    val step = currentStep
    if (step != null) {
      stepController?.reportError(step, failure)
    } else {
      EngineLog.logger.warning(StepFailureMessage(failure))
    }
  }

  private fun advanceStep(hint: SetupEngine.TransitionHint) {
    // The previous callback is released before the old step is stopped and the next one started.
    stepCallback?.release()
    currentStep?.let { step ->
      step.onStepStopped()
      EngineLog.logger.debug(StoppedMessage(this))

      reportStep(StepLifecycle.FINISH, StepResult.RESULT_STOP)
    }
    currentStep = setupStateMachine.currentStep
    EngineLog.logger.info(UpdatedStepMessage(this))
    val step = currentStep
    if (step != null) {
      // The callback is stored before onStepStarted() so the step gets the current one.
      stepCallback = StepCallback(this)
      currentStep!!.onStepStarted(stepCallback!!)
      reportStep(StepLifecycle.START, null)
    } else {
      // A null step is a finish only when the navigator reports finished; otherwise it counts as
      // not started.
      if (setupStateMachine.isFinished) {
        statusReporter?.statusFlow?.a(SetupStatus.FINISHED)
        timingFlow.setValue(FinishedEvent(clock.now().toEpochMilli()))
        stepController?.setRinging(true)
      }
      stepCallback = null
      // Also runs when no step was started, so cleanup does not depend on finishing.
      cleanupSetup()
    }
    val stepChange =
      SetupEngine.SetupStepChange(
        currentStep,
        hint,
        when {
          // Order matters: an active step wins over the navigator's finished flag.
          currentStep != null -> SetupEngine.Status.IN_PROGRESS
          setupStateMachine.isFinished -> SetupEngine.Status.FINISHED
          else -> SetupEngine.Status.NOT_STARTED
        },
      )
    currentStepFlow.setValue(stepChange)

    // Runs on every transition, including abort and finish.
    checkResumeInit(metricsRecorder, setupState)
    EngineLog.logger.warning(ResumableOobeDisabledMessage)
  }

  /** Cleans up both setup steps and the state of the setup engine itself. */
  private fun cleanupSetup() {
    EngineLog.logger.debug(CleanupMessage(this))
    setupStepModels.forEach { it.setupStep.cleanup() }
    auditRecording.setListener(FlowContext.SETTINGS)
    setupState?.reset()
    exitSetupManager.resetCompletion()
    sessionTracker?.close()
  }

  fun finishSetupStep() {
    EngineLog.logger.info(MovingToNextStepMessage)

    // The navigator moves first; advanceStep() then stops the old step and starts the new one.
    setupStateMachine.goNext()
    advanceStep(SetupEngine.TransitionHint.FORWARD)
  }

  /**
   * Attempts to go back to the previous step in the setup process.
   *
   * @return `true` if the back navigation was successful, `false` if not.
   */
  fun goBack(): Boolean {
    if (!setupStateMachine.canGoBack()) {
      EngineLog.logger.warning(BackNavigationBlockedMessage)
      return false
    }
    EngineLog.logger.info(NavigatingBackMessage)

    // Reported before moving back so the result is attached to the step being left.
    reportStep(StepLifecycle.FINISH, StepResult.RESULT_BACK)
    setupStateMachine.goBack()
    advanceStep(SetupEngine.TransitionHint.BACKWARD)
    return true
  }

  companion object {
    private val terminalStatuses =
      setOf(
        SetupMessageStatus.STATUS_EXITING_TO_WATCHFACE,
        SetupMessageStatus.STATUS_WATCH_FAILURE
      )
  }
}
