/*
 * Runs a setup step that waits for an eSIM profile download. onStepStarted stores the navigator
 * and launches one coroutine on the IO dispatcher, which runs WaitProfileDownloadBlockingCoroutine
 * with statusHolder. getStatus exposes that same holder as a flowable. onStepStopped cancels the
 * coroutine and forgets it, so the next start launches a fresh one. finish needs the status to be
 * FINISHED and needs onStepStarted to have run first, because stepCompletionProvider is lateinit.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WaitProfileDownloadSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WaitProfileDownloadSetupStep.Status
import esim.activation.OperationState
import provisioning.CompletionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class WaitProfileDownloadSetupStepImpl(
  private val odsaManager: EsimSessionApi,
  private val setupState: OperationState,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val odsaLockOwner: OdsaLockOwner,
  private val stepFactory: EventLoggerFactory?,
  private val cwEsimBuilder: CwEsimBuilder,
  private val stepCounterFactory: StepViewFactory,
) : WaitProfileDownloadSetupStep() {

  private val stepCounter = EsimLogger(cwEsimBuilder)

  /**
   * Only the download job is cancelled in onStepStopped. The scope itself is never cancelled here.
   */
  private val scope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
  /**
   * Holds NOT_STARTED until the download coroutine, which receives this holder, updates it.
   */
  private val statusHolder: LatestValueStore<Status> = LatestValueStore(Status.NOT_STARTED)
  private lateinit var stepCompletionProvider: SetupNavigator

  private var downloadJob: Job? = null
  private var esimStep: ModuleSingleton? = null

  override fun getStatus() = statusHolder.toCurrentFlowable()

  /**
   * The step is available only when the setup completion is Skipped or NotApplicable.
   */
  override fun isAvailable(): Boolean =
    (setupState.completion == CompletionStatus.Skipped) ||
      (setupState.completion == CompletionStatus.NotApplicable)

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    if (stepFactory != null) {
      stepCounter.build()
    }
    val stepView = stepCounterFactory.createStepView(this)
    if (stepView != null) {
      // An event logger is created only when a step view exists and stepFactory is non-null.
      // Otherwise esimStep stays null.
      esimStep = stepFactory?.createEventLogger(stepView, stepCounter.build())
    }
    val tags = logTags
    if (
      if (isUserBuild()) Log.isLoggable(tags[0], Log.DEBUG)
      else Log.isLoggable(tags[0], Log.INFO)
    ) {
      // Splits the message so that each log line stays within the logcat size limit.
      for (chunk in "Started".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        // The chunk size subtracts both tag lengths and one separator space. For example, a
        // 10-character tag with a 30-character prefix gives 4064 - 30 - 1 - 10 = 4023 characters
        // per line.
        Log.d(tags[0], tags[1] + " " + chunk)
      }
    }
    this.stepCompletionProvider = stepCompletionProvider

    // Keeps a second start without a stop from launching another download coroutine. In that case
    // the call only logs.
    if (downloadJob == null) {
      downloadJob =
        scope.launch {
          WaitProfileDownloadBlockingCoroutine(
            statusHolder,
            setupState,
            odsaManager,
            odsaLockOwner,
          )
        }
    } else {
      if (
        if (isUserBuild()) Log.isLoggable(tags[0], Log.DEBUG)
        else Log.isLoggable(tags[0], Log.INFO)
      ) {
        for (chunk in
          "WaitProfileDownloadSetupStep already started"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.d(tags[0], tags[1] + " " + chunk)
        }
      }
    }
  }

  override fun onStepStopped() {
    stepCounter.setCompletionStatus(setupState.completion)
    if (stepFactory != null) {
      stepCounter.build()
    }

    downloadJob?.cancel()
    // Clearing the reference after cancelling is what lets the next onStepStarted launch a new
    // job.
    downloadJob = null
  }

  override fun finish() {
    // Throws IllegalStateException unless the coroutine has set the status to FINISHED.
    check(statusHolder.value == Status.FINISHED) { "Carrier operation not finished" }
    // If the navigator is no longer valid, the completion is dropped and only logged as an error.
    if (stepCompletionProvider.isValid) {
      stepCompletionProvider.finish()
    } else {
      val tags = logTags
      if (Log.isLoggable(tags[0], Log.ERROR)) {
        for (chunk in
          "StepCompletionProvider is already invalidated"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.e(tags[0], tags[1] + " " + chunk)
        }
      }
    }
  }

  override fun toString(): String {
    return "WaitProfileDownloadSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
  }

  companion object {

    /**
     * Index 0 is the logcat tag, and index 1 is a prefix put in front of every message chunk.
     */
    internal val logTags = TagValidator.makeTagPair(LogTag.getSetupTag(), "[WaitProfileDownloadSetupStep]")
  }
}
