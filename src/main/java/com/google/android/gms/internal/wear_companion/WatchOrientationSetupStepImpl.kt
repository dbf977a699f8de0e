/*
 * Runs the watch-orientation setup step around one flag, orientationInProgress. onStepStarted
 * stores the navigator and sets the flag. setOrientation, skip and finish each clear it atomically
 * under lock, and throw IllegalStateException if it was already clear. setOrientation then runs
 * SetOrientationSuspendLambda on the main dispatcher, while finish completes the navigator and
 * sends a FINISHED SetOrientationRequest through FinishOrientationSuspendLambda. Status and
 * current setting are flows over two LatestValueStore holders, and their internal fields let other
 * code in the package update them.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep
import reactive.StateFlow
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Implementation of the [WatchOrientationSetupStep] to set the watch orientation */
internal class WatchOrientationSetupStepImpl(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val messageClientSender: MessageSender,
  internal val setupState: SetupState,
) : WatchOrientationSetupStep() {
  /**
   * Makes reading the navigator and the check-and-clear of the flag a single step with respect to
   * other threads.
   */
  internal val lock = Any()
  private lateinit var stepCompletionProvider: SetupNavigator

  /** Keep track of if there is an in progress orientation setting. */
  internal val orientationInProgress = AtomicBoolean(false)

  internal val orientationSettingState =
    LatestValueStore<WatchOrientationSetupStep.WatchOrientationStatus>(
      WatchOrientationSetupStep.WatchOrientationStatus.IdleStatus
    )

  internal val defaultSettingState =
    LatestValueStore<WatchOrientationSetupStep.OrientationSetting?>(
      WatchOrientationStepConstants.getSides()
    )

  override val status = orientationSettingState.toCurrentFlowable()

  override val currentSetting: StateFlow<WatchOrientationSetupStep.OrientationSetting?> =
    defaultSettingState.toCurrentFlowable()

  override fun isAvailable(): Boolean = true

  /**
   * Must run before the other step methods, because stepCompletionProvider is lateinit and reading
   * it earlier throws UninitializedPropertyAccessException.
   */
  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    synchronized(lock) {
      this.stepCompletionProvider = stepCompletionProvider
      orientationInProgress.set(true)
    }
  }

  /** Sends the orientation [setting] to the watch. */
  override fun setOrientation(setting: WatchOrientationSetupStep.OrientationSetting) {
    synchronized(lock) {
      check(stepCompletionProvider.isValid()) {
        "Attempted to set the orientation after the step has finished or skipped."
      }
      // getAndSet returns the old value while clearing it, so a later setOrientation, skip or
      // finish fails its check unless the flag is set again.
      check(orientationInProgress.getAndSet(false)) {
        "Attempted to set the orientation while already in progress."
      }
    }
    // Launched after leaving the lock, so the lock isn't held while the suspend lambda runs.
    val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    scope.launch { SetOrientationSuspendLambda(this@WatchOrientationSetupStepImpl, setting)() }
  }

  /** Exits the WatchOrientationSetupStep */
  override fun skip() {
    synchronized(lock) {
      check(orientationInProgress.getAndSet(false)) {
        "Set Orientation in progress or step already skipped/finished"
      }
      stepCompletionProvider.finish()
    }
  }

  /**
   * Back navigation is delegated only while the flag is set; once an action has cleared it, this
   * returns false.
   */
  override fun navigateBack(): Boolean {
    synchronized(lock) {
      if (orientationInProgress.get()) {
        return stepCompletionProvider.navigateBack()
      }
    }

    return false
  }

  override fun finish() {
    synchronized(lock) {
      check(orientationInProgress.getAndSet(false)) {
        "Set Orientation in progress or step already skipped/finished"
      }
      stepCompletionProvider.finish()
    }
    // Built and sent only after the navigator has been finished, outside the lock.
    val successMessage =
      SetOrientationRequest.newBuilder().apply { orientation = SetOrientationRequest.Orientation.FINISHED }.build()
    val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    scope.launch {
      FinishOrientationSuspendLambda(this@WatchOrientationSetupStepImpl, successMessage)()
    }
  }

  override fun toString(): String {
    return "WatchOrientationSetupStep(available=${isAvailable()}, status=${orientationSettingState.value})"
  }
}
