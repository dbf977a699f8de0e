/*
 * Runs the contacts permission step, which the flow may defer. The step is offered only while the
 * permission is missing. requestPermission subscribes to the manager's results and turns each one
 * into Granted or Failed(DENIED) on the status flow. finish and skip both dispose the result
 * subscription and advance through the navigator stored by onStepStarted, which must run first.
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
import app.setup.DeferrablePermissionStep
import app.setup.SetupNavigator

internal class ContactsPermissionSetupStep(
  private val permissionManager: PermissionManager
) : DeferrablePermissionStep() {
  /**
   * Read fresh on each call, so the step stops being offered as soon as the permission is granted.
   */
  override fun isAvailable(): Boolean = !permissionManager.isGranted()

  private val statusHolder: LatestValueStore<Status> = LatestValueStore(Idle)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  private var accessGrantedSubscription: Disposable? = null
  private lateinit var stepCompletionProvider: SetupNavigator

  /**
   * Null-safe and skips an already disposed subscription, so repeated calls do nothing more.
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
   * Returns false without moving while Requesting. Otherwise it passes on the navigator's answer
   * and drops the subscription only on success.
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
    // Throws IllegalStateException when a request is already in progress. Requesting is set before
    // subscribing.
    check(statusHolder.value != Requesting) {
      "Attempting to request permission while request is in progress."
    }
    statusHolder.value = Requesting
    accessGrantedSubscription = permissionManager.requestPermissionResults().subscribe { granted ->
      ContactsPermissionStepLogger.logger.debug { "Contacts permission result: $granted" }
      statusHolder.value = if (granted) Granted else Failed(DENIED)
    }
  }

  /**
   * Behaves exactly like finish here.
   */
  override fun skip() {
    disposeAccessGrantedSubscription()
    stepCompletionProvider.finish()
  }

  override fun toString(): String =
    "ContactsPermissionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
