/*
 * Drives a watch setup flow whose steps are ordered by a navigator. configure() must run first: it
 * injects dependencies, copies the constructor flags into the shared setup state and hands over
 * the step models. start() then launches the first step. Every transition runs through
 * advanceStep, which stops and reports the outgoing step, takes the navigator's current step,
 * starts it with a fresh StepCallback and publishes a SetupStepChange. Steps drive the flow
 * through that callback, which calls back into the engine. Start, finish and abort times go out as
 * lifecycle events, and finishing or aborting clears the steps, shared state and session.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Paired
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl
import db.SetupConnection
import db.ConnectionUserType
import kotlin.jvm.internal.Ref
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.setup.AbortedEvent
import app.setup.FinishedEvent
import app.setup.SetupNavigator
import app.setup.SetupStep
import app.setup.StartedEvent
import reactive.StateFlow
import setup.SetupStatusModel
import setupstatus.WatchSetupStatusModel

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
 * @param stateStore The [WatchSetupStatusModel] to write the watch setup status into.
 * @param lastCriticalPhaseStepIndex an Index of an optional critical phase step.
 * @param coroutineScope Scope for launching coroutines in the setup flow.
 * @param phoneSwitching Not used.
 */
@SuppressLint("MissingPermission")
internal class SetupEngineImpl
/**
 * Only clock has no default. The Boolean flags, connectionUserType and connectionParams reach the
 * flow only through setupState in configure(), so they have no effect when setupState is null.
 */
constructor(
  private val setupStepModels: List<SetupStepModel>,
  private val setupState: SetupState? = null,
  private val statusReporter: SetupStatusModel? = null,
  internal val bluetoothDevice: BluetoothDevice? = null,
  private val stepSubscribers: List<SetupEventHandler>? = null,
  internal val caltaVoData: CaltaVoData? = null,
  private val stepController: CallEventListener? = null,
  internal val connectionHint: SetupConnection.ConnectionInfo? = null,
  private val autoConnect: Boolean = false,
  private val pairingRequired: Boolean = false,
  private val skipWifi: Boolean = false,
  private val offlineMode: Boolean = false,
  private val connectionUserType: ConnectionUserType = ConnectionUserType.Default,
  private val connectionParams: ConnectionParams? = null,
  private val resumable: Boolean = true,
  private val clock: Clock,
  private val stateStore: WatchSetupStatusModel? = null,
  private val lastCriticalPhaseStepIndex: Int? = null,
  private val coroutineScope: CoroutineScope = CoroutineScope(EmptyCoroutineContext),
  private val metricsRecorder: SessionComponent? = null,
  private val sessionTracker: SetupChannelController? = null,
  phoneSwitching: Boolean = false,
) : SetupEngine {
  // Nothing in this class assigns these fields; configure() hands the engine to an injector.
  // start() and abort() both read setupStateMachine, so they throw
  // UninitializedPropertyAccessException if it is still unset.
  lateinit var auditRecording: AuditRecorder
  lateinit var setupStateMachine: SetupFlowNavigator
  lateinit var watchApiImpl: WatchApiImpl
  lateinit var exitSetupManager: ExitSetupManager
  lateinit var eventLogger: EventLoggerFactory

  // Null when no index was given; configure() range-checks the index before the flow starts.
  val lastCriticalPhaseStep: SetupStep?
    get() = lastCriticalPhaseStepIndex?.let { setupStepModels[it].setupStep }

  // Null before start() and whenever the navigator has no current step. start() and configure()
  // refuse to run while it is set.
  internal var step: SetupStep? = null
    private set
  // abort() replaces this with a new, empty store after publishing, so later reads of currentStep
  // come from the new store.
  private var currentStepFlow = LatestValueStore<SetupEngine.SetupStepChange>()
  // Holds null until start() and then StartedEvent, FinishedEvent or AbortedEvent, each stamped
  // with clock epoch millis.
  private var timingFlow = LatestValueStore<Any>(null)

  // Built once, which works because timingFlow is never reassigned.
  val engineLifecycleEvents: StateFlow<Any> = timingFlow.toCurrentFlowable()

  // Released before each transition, so a step that keeps its old navigator can no longer move the
  // flow.
  private var stepCallback: StepCallback? = null

  // Set only by configure() when both a device and CaltaVoData are given; start() then reports the
  // PHONE_SWITCHING type.
  internal var isPhoneSwitching: Boolean = false
    private set

  internal val setupStateKey: String?
    get() = setupState?.deviceName

  fun getSetupState(): SetupState? = setupState

  // The StartedEvent is published and the navigator started before advanceStep picks the first
  // step. Subscribers attach last, after the first SetupStepChange is stored.
  override fun start() {
    // Read once, so the duration update and the StartedEvent carry the same time.
    val currentTime = clock.now().toEpochMilli()
    EngineLog.getLogTag().info(StartingSetupMessage(this))
    check(step == null) { "Setup flow already in progress" }
    stepController?.onDurationUpdate(currentTime)

    // UNTETHERED maps to STANDALONE and RESTRICTED to RESTRICTED. Phone switching overrides both,
    // so an untethered watch during phone switching reports PHONE_SWITCHING. Any other connection
    // type leaves type null and nothing is reported.
    val connectionType = setupState?.connectionUserType?.connectionType
    var type: SetupType? = null
    if (connectionType == ConnectionType.UNTETHERED) {
      type = SetupType.STANDALONE
    } else if (connectionType == ConnectionType.RESTRICTED) {
      type = SetupType.RESTRICTED
    }
    if (isPhoneSwitching) {
      type = SetupType.PHONE_SWITCHING
      eventLogger.createEventLogger(PhoneSwitchingCounter.PHONE_SWITCHING_VIA_FAST_PAIR, null)
    }
    if (type != null) {
      stepController?.onError(SetupTypeUpdater(Ref.ObjectRef<SetupType?>().also { it.element = type }))
    }

    timingFlow.setValue(StartedEvent(currentTime))
    setupStateMachine.start()
    advanceStep(SetupEngine.TransitionHint.FORWARD)
    statusReporter?.setStatus(SetupStatus.STARTED)
    auditRecording.setListener(FlowContext.OOBE)

    currentStepFlow.toCurrentFlowable().let { publisher ->
      stepSubscribers?.forEach { subscriber -> publisher.subscribe(CompletionListener(subscriber)) }
    }
  }

  override fun abort() {
    abort(true)
  }

  // The running step is reported as aborted first, while step is still set. After the navigator
  // resets, advanceStep stops that step, reporting it again as stopped, and publishes whatever
  // step the reset navigator yields before the store is replaced.
  override fun abort(disconnect: Boolean) {
    EngineLog.getLogTag().info(AbortingSetupMessage)
    reportStep(StepLifecycle.FINISH, StepResult.RESULT_ABORT)
    timingFlow.setValue(AbortedEvent(clock.now().toEpochMilli()))
    stepController?.setRinging(false)
    // Disconnects only when setupState holds a device; the constructor's bluetoothDevice is not
    // used here.
    if (disconnect) {
      setupState?.bluetoothDevice?.let { bd ->
        watchApiImpl.handleBluetoothDevice(bd)
      }
    }
    statusReporter?.setStatus(SetupStatus.ABORTED)
    // Asynchronous; see updateSetupState.
    updateSetupState(setupState?.bluetoothDevice?.address, WatchSetupStatus.ABORTED)

    setupStateMachine.reset()
    advanceStep(SetupEngine.TransitionHint.FORWARD)
    currentStepFlow = LatestValueStore()

    cleanupSetup()
  }

  override val currentStep: StateFlow<SetupEngine.SetupStepChange>
    get() = currentStepFlow.toCurrentFlowable()

  override fun toString(): String {
    return "SetupEngineImpl(currentStep=$step, setupState=$setupState)"
  }

  // Must run once before start(). It validates the critical index, injects dependencies, resets
  // and fills setupState, and finally gives the step models to the navigator.
  fun configure() {
    if (lastCriticalPhaseStepIndex != null) {
      // Make sure the index isn't out-of-bounds of setupStepModels.
      check(lastCriticalPhaseStepIndex in 0 until setupStepModels.lastIndex) {
        "Invalid last critical Phase Step Index: $lastCriticalPhaseStepIndex, step model size: ${setupStepModels.size}"
      }
    }

    check(step == null) { "Setup flow already in progress" }
    ServiceRegistry.ensureInitialized()
    // A missing provider, or one that yields null, ends in IllegalArgumentException.
    @Suppress("UNCHECKED_CAST")
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[SetupEngineImpl::class.java] as javax.inject.Provider<*>?)
        ?.get() as ValueSink<SetupEngineImpl>?
        ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)
    // Resetting first keeps values from an earlier flow out of this one.
    setupState?.reset()
    setupState?.setCalendarGranted(autoConnect)
    setupState?.setLocationGranted(pairingRequired)
    setupState?.setPhoneSetupDone(skipWifi)
    setupState?.setEmulatorConnected(offlineMode)
    setupState?.setConnectionUserType(connectionUserType)
    setupState?.setConnectionParams(connectionParams)
    setupState?.setFrpProtected(resumable)

    val device = bluetoothDevice
    val data = caltaVoData

    // Device plus CaltaVoData is the fullest case. A device alone only records the device. With no
    // device, connectionHint, if present, sets the connection type. CaltaVoData without a device
    // is ignored.
    if (device != null && data != null) {
      setupState?.setBluetoothDevice(device)
      setupState?.setCaltaVoData(data)
      // Only the first pairingData entry is examined. A null pairingData gives null, which is not
      // Paired, so isPhoneSwitching becomes false.
      val pairingType = data.pairingData?.let { CdmScanFilter.zza(it[0]) }
      isPhoneSwitching = pairingType is Paired
      // Overwrites the pairingRequired value set a few lines above.
      setupState?.setLocationGranted(isPhoneSwitching)
      EngineLog.getLogTag().info(InitializingEngineDetailsMessage(this))
    } else if (device != null) {
      EngineLog.getLogTag().info(InitializingEngineWatchMessage(this))
      setupState?.setBluetoothDevice(device)
    } else {
      val typeHint = connectionHint
      if (typeHint != null) {
        setupState?.setConnectionType(typeHint)
        EngineLog.getLogTag().info(InitializingEngineTypeMessage(this))
      } else {
        EngineLog.getLogTag().info(InitializingEngineMessage)
      }
    }

    setupStateMachine.setStepModels(setupStepModels)
  }

  /** Writes the given status for the watch with the given address into the state store. */
  private fun updateSetupState(deviceAddress: String?, status: WatchSetupStatus) {
    // The write happens in a launched coroutine and may finish after the caller returns. A null
    // store or address skips it.
    coroutineScope.launch {
      if (stateStore != null && deviceAddress != null) {
        stateStore.saveSetupStatus(deviceAddress, status)
      }
    }
  }

  // With no running step, nothing reaches stepController and only a warning is logged.
  private fun reportStep(action: StepLifecycle, result: StepResult?) {
    val step = this.step
    if (step != null) {
      stepController?.startCall(step, action, result)
    } else {
      EngineLog.getLogTag().warn(IncrementCounterMessage)
    }
  }

  fun reportStepFailure(failure: DiscoveryErrorType) {
    val step = this.step
    if (step != null) {
      // Sends the failure for the running step with a false flag; with no step, only the failure
      // is logged.
      stepController?.sendCallAction(step, failure, false)
    } else {
      EngineLog.getLogTag().warn(StepErrorLogMessage(failure))
    }
  }

  // Callers move the navigator first and then call this. The old callback is released before the
  // old step is stopped, so calls it makes while stopping do nothing.
  private fun advanceStep(hint: SetupEngine.TransitionHint) {
    stepCallback?.release()
    step?.let { step ->
      step.onStepStopped()
      EngineLog.getLogTag().debug(StoppedMessage(this))

      reportStep(StepLifecycle.FINISH, StepResult.RESULT_STOP)
    }
    this.step = setupStateMachine.currentStep
    EngineLog.getLogTag().info(UpdatedStepMessage(this))
    val step = this.step
    if (step != null) {
      stepCallback = StepCallback(this)
      step.onStepStarted(stepCallback!!)
      reportStep(StepLifecycle.START, null)
    } else {
      // A null step with a finished navigator means the flow completed. Otherwise, for example
      // after abort's reset, no finish is reported but cleanup still runs.
      if (setupStateMachine.isFinished) {
        statusReporter?.setStatus(SetupStatus.FINISHED)
        timingFlow.setValue(FinishedEvent(clock.now().toEpochMilli()))
        stepController?.setRinging(true)
      }
      stepCallback = null
      cleanupSetup()
    }
    // Status follows the new step. A non-null step gives IN_PROGRESS. A null step gives FINISHED
    // if the navigator is finished, else NOT_STARTED.
    val stepChange =
      SetupEngine.SetupStepChange(
        step,
        hint,
        when {
          step != null -> SetupEngine.Status.IN_PROGRESS
          setupStateMachine.isFinished -> SetupEngine.Status.FINISHED
          else -> SetupEngine.Status.NOT_STARTED
        },
      )
    currentStepFlow.setValue(stepChange)

    // Runs on every transition, including abort and finish: no feature flag enables resumable
    // setup.
    EngineLog.getLogTag().warn(ResumableOobeDisabledMessage)
  }

  /** Cleans up both setup steps and the state of the setup engine itself. */
  private fun cleanupSetup() {
    EngineLog.getLogTag().debug(CleanupMessage(this))
    // Runs cleanup on every step model, not only those that were started.
    setupStepModels.forEach { it.setupStep.cleanup() }
    auditRecording.setListener(FlowContext.SETTINGS)
    setupState?.reset()
    exitSetupManager.resetCompletion()
    sessionTracker?.close()
  }

  fun finishSetupStep() {
    EngineLog.getLogTag().info(MovingToNextStepMessage)

    // The navigator moves before advanceStep, which then stops the old step and starts the one
    // goNext selected.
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
      EngineLog.getLogTag().warn(BackNavigationBlockedMessage)
      return false
    }
    EngineLog.getLogTag().info(NavigatingBackMessage)

    // Reported before the navigator moves, while step still names the step being left.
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

/**
 * The navigator handed to the engine's current step. Once released (the engine moved on), its
 * calls do nothing.
 */
internal class StepCallback(private var engine: SetupEngineImpl?) : SetupNavigator {
  fun release() {
    engine = null
  }

  override fun finish() {
    engine?.finishSetupStep()
  }

  /**
   * Returns false once released, the same as a blocked back navigation.
   */
  override fun navigateBack(): Boolean = engine?.goBack() ?: false

  override fun abortSetup() {
    engine?.abort()
  }

  /**
   * True until the engine moves past the step that holds this navigator.
   */
  override fun isValid(): Boolean = engine != null
}
