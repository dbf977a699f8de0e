/*
 * Runs the location permission step of setup. The step is offered only while the permission is
 * missing. requestPermission sets the status to Requesting, subscribes to the manager's results
 * and writes Granted or Failed(DENIED) for each value received. finish, skip and navigateBack all
 * rely on the navigator that onStepStarted stores, so onStepStarted must be called before any of
 * them.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Error.DENIED
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status.Failed
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status.Granted
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status.Idle
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status.Requesting
import permission.PermissionManager
import reactive.Disposable
import reactive.StateFlow
import app.setup.GrantablePermissionStep
import app.setup.SetupNavigator

internal class LocationPermissionSetupStep(private val permissionManager: PermissionManager) : GrantablePermissionStep() {
  /**
   * Evaluated on every call, so the answer tracks the current grant rather than the state at
   * construction.
   */
  override fun isAvailable(): Boolean = !permissionManager.isGranted()

  private val statusHolder: LatestValueStore<Status> = LatestValueStore(Idle)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  private var accessGrantedSubscription: Disposable? = null
  private lateinit var stepCompletionProvider: SetupNavigator

  /**
   * Safe to call repeatedly: a missing or already disposed subscription is left alone.
   */
  private fun disposeAccessGrantedSubscription() {
    accessGrantedSubscription?.let {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
  }

  override fun finish() {
    disposeAccessGrantedSubscription()
    stepCompletionProvider.finish()
  }

  /**
   * Blocked while Requesting so the pending result is not lost. When the navigator does go back,
   * the result subscription is dropped.
   */
  override fun navigateBack(): Boolean =
    if (statusHolder.value is Requesting) {
      false
    } else {
      stepCompletionProvider.navigateBack().also {
        if (it) {
          disposeAccessGrantedSubscription()
        }
      }
    }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun requestPermission() {
    // A second call while Requesting fails this check with IllegalStateException.
    check(statusHolder.value != Requesting) {
      "Attempting to request permission while request is in progress."
    }
    statusHolder.value = Requesting
    accessGrantedSubscription = permissionManager.requestPermissionResults().subscribe { granted ->
      LocationPermissionStepLogger.logger.debug { "Location permission result: $granted" }
      statusHolder.value = if (granted) Granted else Failed(DENIED)
    }
  }

  /**
   * Identical to finish: the subscription is disposed and the navigator advances.
   */
  override fun skip() {
    disposeAccessGrantedSubscription()
    stepCompletionProvider.finish()
  }

  override fun toString(): String = "LocationPermissionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
