/*
 * Runs the carrier-operation step of eSIM setup. The step is offered only while the operation is
 * in progress, needs no carrier app and is not a profile download. onStepStarted stores the
 * navigator, may create an event-logger handle, and launches one worker coroutine on the main
 * dispatcher. A second start while that worker exists aborts the operation and marks the step
 * FINISHED instead. Callers watch status through the flow backed by statusHolderInternal, and
 * finish() is legal only after FINISHED. onStepStopped records the completion and cancels the
 * worker, so a later start launches a fresh one.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.OperationState
import android.util.Log
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.setup.SetupNavigator
import reactive.StateFlow
import provisioning.Aborted
import esim.provisioning.DownloadProfile
import provisioning.InProgress

/**
 * [CarrierOperationSetupStep] implementation.
 */
class CarrierOperationSetupStepImpl(
  internal val peerId: String,
  internal val odsaManager: EsimSessionApi,
  internal val setupState: OperationState,
  internal val activationEventChannelProvider: ChannelHolder,
  internal val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val odsaLockOwner: OdsaLockOwner,
  private val esimStepHandleHelper: EventLoggerFactory?,
  private val cwEsimBuilder: CwEsimBuilder,
  private val stepCounterFactory: StepViewFactory,
) : CarrierOperationSetupStep() {
  private val esimProvisioningStepHandleBuilder = EsimLogger(cwEsimBuilder)
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  /**
   * Starts at NOT_STARTED, and the duplicate-start path sets FINISHED. finish() refuses any other
   * value.
   */
  internal val statusHolderInternal = LatestValueStore(Status.NOT_STARTED)
  private val status = statusHolderInternal.toCurrentFlowable()
  /**
   * Set in onStepStarted, so calling finish() before any start throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  private var esimProvisioningStepHandle: ModuleSingleton? = null
  /**
   * Non-null from launch until onStepStopped. It is the only guard against starting a second
   * worker.
   */
  private var workerJob: Job? = null

  override fun getStatus(): StateFlow<Status> = status

  override fun finish() {
    // Throws IllegalStateException unless the status is exactly FINISHED.
    check(statusHolderInternal.value == Status.FINISHED) { "Carrier operation not finished" }

    if (stepCompletionProvider.isValid()) {
      stepCompletionProvider.finish()
    } else {
      if (Log.isLoggable(TAG[0], Log.ERROR)) {
        // Chunk size leaves room for both tag parts and the joining space. For example, a
        // 10-character TAG[0] and a 20-character TAG[1] give 4033-character chunks.
        for (line in "StepCompletionProvider is already invalidated".chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
          Log.e(TAG[0], TAG[1] + " " + line)
        }
      }
    }
  }

  override fun isAvailable(): Boolean {
    // All three conditions must hold. An operation that is Aborted or complete, or that needs the
    // carrier app, hides the step.
    return setupState.completion is InProgress &&
      !setupState.isCarrierAppNeeded() &&
      setupState.operation !is DownloadProfile
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    // Builds the eSIM handle for the step-started counter.
    if (esimStepHandleHelper != null) {
      esimProvisioningStepHandleBuilder.build()
    }
    val esimStep = stepCounterFactory.createStepView(this)
    if (esimStep != null) {
      esimProvisioningStepHandle =
        esimStepHandleHelper?.createEventLogger(
          esimStep,
          esimProvisioningStepHandleBuilder.build(),
        )
    }
    // Assigned before the worker is launched so that finish(), reached after the worker's outcome,
    // has a navigator to call.
    this.stepCompletionProvider = stepCompletionProvider

    if (workerJob == null) {
      workerJob = scope.launch { StepStartedContinuation(this@CarrierOperationSetupStepImpl)() }
      return
    }

    if (Log.isLoggable(TAG[0], if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
      for (line in "Carrier operation already started".chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
        Log.d(TAG[0], TAG[1] + " " + line)
      }
    }
    // The first worker keeps running. This start only marks the whole operation Aborted and the
    // step FINISHED.
    setupState.completion = Aborted
    statusHolderInternal.value = Status.FINISHED
  }

  override fun onStepStopped() {
    esimProvisioningStepHandleBuilder.recordCompletionStatus(setupState.completion)
    // Builds the eSIM handle for the step-stopped counter.
    if (esimStepHandleHelper != null) {
      esimProvisioningStepHandleBuilder.build()
    }
    // Cancelling and nulling the job lets the next onStepStarted launch again instead of taking
    // the abort path.
    workerJob?.cancel()
    workerJob = null
  }

  override fun toString(): String {
    return "CarrierOperationSetupStep(available=${isAvailable()}, status=${statusHolderInternal.value})"
  }

  companion object {
    internal val TAG = TagValidator.makeTagPair(LogTag.getSetupTag(), "[CarrierOperationSetupStep]")
  }
}
