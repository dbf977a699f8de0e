/*
 * Runs the phone permission step of setup. It is offered only while the permission is missing. The
 * status starts Idle, becomes Requesting when requestPermission subscribes to the manager's
 * results, and then becomes Granted or Failed(DENIED) for each result. finish and skip dispose
 * that subscription and advance the navigator, which onStepStarted must have stored beforehand.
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
import app.setup.RequiredPermissionStep
import app.setup.SetupNavigator

internal class PhonePermissionSetupStep(private val permissionManager: PermissionManager) : RequiredPermissionStep() {
  /**
   * Queries the manager each time, so granting the permission elsewhere removes the step.
   */
  override fun isAvailable(): Boolean = !permissionManager.isGranted()

  private val statusHolder: LatestValueStore<Status> = LatestValueStore(Idle)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  private var accessGrantedSubscription: Disposable? = null
  private lateinit var stepCompletionProvider: SetupNavigator

  /**
   * No effect when nothing was subscribed or the subscription is already disposed.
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
   * Returns false while Requesting. Otherwise it returns the navigator's result and disposes the
   * subscription only when that result is true.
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
    // Rejects overlapping requests with IllegalStateException.
    check(statusHolder.value != Requesting) {
      "Attempting to request permission while request is in progress."
    }
    statusHolder.value = Requesting
    accessGrantedSubscription = permissionManager.requestPermissionResults().subscribe { granted ->
      PhonePermissionStepLogger.logger.debug { "Phone permission result: $granted" }
      statusHolder.value = if (granted) Granted else Failed(DENIED)
    }
  }

  /**
   * Same effect as finish.
   */
  override fun skip() {
    disposeAccessGrantedSubscription()
    stepCompletionProvider.finish()
  }

  override fun toString(): String =
    "PhonePermissionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
