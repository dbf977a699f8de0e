/*
 * Runs the watch lock-screen step of setup. onStepStarted arms the step, and only one of
 * setUpLockScreen or skip can then claim it per start. setUpLockScreen publishes Setting and
 * collects the controller's configuration flow on the main dispatcher, handing each state to
 * SetUpLockScreenLambda. That lambda reaches back into the step through the companion accessors.
 * finish() succeeds only once status reads Completed, and cleanup() cancels the collection. The
 * navigator and the in-progress flag are read and written under one lock.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactive.StateFlow
import app.setup.SetupNavigator
import java.util.concurrent.atomic.AtomicBoolean

/** A setup step that configures a lock screen on the paired watch. */
class LockScreenSetupStepImpl(
    private val lockScreenManager: LockScreenController,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val setupState: SetupState,
    private val setupLogger: CallEventListener,
) : LockScreenSetupStep() {

  private val lock = Any()
  /**
   * lateinit: calling setUpLockScreen before onStepStarted throws
   * UninitializedPropertyAccessException at the validity check.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  private var currentJob: Job? = null
  private val statusHolder = LatestValueStore<LockScreenSetupStep.Status>(LockScreenSetupStep.Status.Idle)
  /**
   * True from onStepStarted until setUpLockScreen or skip claims the step; navigateBack is allowed
   * only while it is true.
   */
  private val inProgress = AtomicBoolean(false)

  override val status: StateFlow<LockScreenSetupStep.Status> = statusHolder.toCurrentFlowable()

  override fun isAvailable(): Boolean =
    synchronized(lock) { !setupState.isOrientationSet && !setupState.isPhoneSwitching }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    synchronized(lock) {
      this.stepCompletionProvider = stepCompletionProvider
      inProgress.set(true)
      statusHolder.setValue(LockScreenSetupStep.Status.Idle)
    }
  }

  override fun setUpLockScreen(type: LockScreenType) {
    synchronized(lock) {
      // A failed check logs the error code through setupLogger and then throws
      // IllegalStateException; the message lambda runs only on failure.
      check(stepCompletionProvider.isValid()) {
        setupLogger.zzc(this, SetupErrorCode.INVALID_STATE_ERROR, true)
        "Attempted to set up the lock screen after the step has finished or skipped."
      }

      // getAndSet(false) claims the step atomically, so a second setUpLockScreen, or one after
      // skip, fails here.
      check(inProgress.getAndSet(false)) {
        setupLogger.zzc(this, SetupErrorCode.LOCK_SCREEN_CONFIGURATION_STATE_ERROR, true)
        "Attempted to set up the lock screen while already in progress."
      }
    }

    val peerId = setupState.currentStep.peerId
    statusHolder.setValue(LockScreenSetupStep.Status.Setting)

    // Tracks the lock screen setup on the watch on the main dispatcher.
    currentJob
        ?.also { it.cancel("Cancelling old job before starting new job") }
    // Keeping the job lets the next call or cleanup() cancel this collection.
    currentJob =
        (lockScreenManager.observeLockScreen(peerId, type) as Flow<LockScreenConfigurationState>)
            .onEach(SetUpLockScreenLambda(this))
            .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
  }

  override fun navigateBack(): Boolean = synchronized(lock) { inProgress.get() && stepCompletionProvider.navigateBack() }

  override fun skip() {
    synchronized(lock) {
      // Fails if setUpLockScreen already claimed the step or skip already ran; on success the step
      // finishes with no lock screen configured.
      check(inProgress.getAndSet(false)) {
        setupLogger.zzc(this, SetupErrorCode.LOCK_SCREEN_CONFIGURATION_STATE_ERROR, true)
        "Lock screen configuration already in progress or step already skipped"
      }
      setupLogger.onCallState(SetupUnavailableReason.LOCK_SCREEN_SKIPPED)
      stepCompletionProvider.finish()
    }
  }

  override fun finish() {
    // This class itself writes only Idle and Setting, so Completed has to come from code holding
    // statusHolder, such as through zza.
    check(status.currentValue == LockScreenSetupStep.Status.Completed) {
      setupLogger.zzc(this, SetupErrorCode.STEP_ABRUPT_FINISH_ERROR, true)
      "Lock screen step did not finish yet."
    }

    synchronized(lock) {
      stepCompletionProvider.finish()
    }
  }

  override fun cleanup() {
    currentJob
        ?.cancel("cleanup")
  }

  override fun toString(): String =
    "LockScreenSetupStep(available=${isAvailable()}, status=${statusHolder.getValue()})"

  internal companion object {
    // What SetUpLockScreenLambda reads of the step: the status, the setup logger, the setup state,
    // the lock and the in-progress flag.
    fun zza(step: LockScreenSetupStepImpl) = step.statusHolder
    fun zzb(step: LockScreenSetupStepImpl) = step.setupLogger
    fun zzc(step: LockScreenSetupStepImpl) = step.setupState
    fun zzd(step: LockScreenSetupStepImpl) = step.lock
    fun zze(step: LockScreenSetupStepImpl) = step.inProgress
  }
}
