/*
 * Terms-of-service step that is always offered. When started, it resets its status to IdleState
 * and keeps the navigator it is given. Status is held in a LatestValueStore, written under lock
 * and also exposed as a flow.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import app.setup.SetupNavigator

class RestrictedTermsOfServiceSetupStep
internal constructor(
  private val termsApiInternal: WatchSetupDependencies,
  private val setupStateInternal: SetupState,
  private val setupLogger: CallEventListener,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val packageManager: PackageManager,
  private val featureFlags: SessionComponent,
  private val cloudSyncManager: CloudSyncManager,
) : TermsOfServiceBaseStep() {

  private var stepCompletionProvider: SetupNavigator? = null
  private var statusJob: Job? = null
  private val statusHolder: LatestValueStore<Status> =
    LatestValueStore(IdleState)
  private val lock = Any()
  private val statusFlow = statusHolder.toCurrentFlowable().toFlow()

  override fun isAvailable() = true

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    TermsOfServiceRestrictedStepLogger.getLogger().debug { "step started" }
    // Each start creates a fresh SupervisorJob and stores it in statusJob.
    statusJob = SupervisorJob()
    val status: Status = IdleState
    // Under lock, start is refused only if both the new status and the stored value are
    // StoppedState. Otherwise the new status is written to the store.
    synchronized(lock) {
      if (status == StoppedState &&
          statusHolder.value == StoppedState) {
        throw IllegalStateException("Operation already in progress")
      } else {
        statusHolder.value = status
      }
    }
    // The navigator is stored only after the status update succeeds, so a refused start leaves the
    // earlier navigator in place.
    this.stepCompletionProvider = stepCompletionProvider
  }
}
