/*
 * Setup step that asks for notification access through the opt-in manager passed in, and publishes
 * the request's progress as a status flow. A request moves the status to Requesting and subscribes
 * to the manager's opt-in answer, which sets Granted or Failed(DENIED). onStepStarted must come
 * first, because finish, skip and navigateBack use the navigator it stores.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.ComponentActivity
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep.Error.DENIED
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep.Status
import reactive.Disposable
import reactive.StateFlow

/** Setup step that asks for notification access through the notification opt-in manager. */
internal class NotificationAccessSetupStepImpl(
  private val notificationAccessManager: WifiSyncManager,
) : NotificationAccessSetupStep() {
  /**
   * Starts Idle. Nothing here returns the status to Idle once a request has been made.
   */
  private val statusHolder = LatestValueStore<Status>(Status.Idle)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  private var accessGrantedSubscription: Disposable? = null
  /**
   * Reading it before onStepStarted throws, because the property is lateinit.
   */
  private lateinit var stepCompletionProvider: SetupNavigator

  /** Offered only while access is not granted yet. */
  override fun isAvailable(): Boolean = !notificationAccessManager.isWifiSyncOptedIn()

  override fun onStepStarted(navigator: SetupNavigator) {
    stepCompletionProvider = navigator
  }

  /**
   * The activity is ignored, because the opt-in manager makes the request by itself.
   */
  override fun requestNotificationAccess(activity: ComponentActivity) {
    requestNotificationAccess()
  }

  override fun requestNotificationAccess() {
    // Throws IllegalStateException only while a request is pending. A new request is allowed after
    // Granted or Failed.
    check(statusHolder.value != Status.Requesting) {
      "Attempting to request notification access while request is in progress."
    }
    statusHolder.value = Status.Requesting
    accessGrantedSubscription = notificationAccessManager.requestOptIn().subscribe { granted ->
      // No answer counts as a denial.
      statusHolder.value = if (granted == true) Status.Granted else Status.Failed(DENIED)
    }
  }

  /**
   * Stops listening for the opt-in answer before handing control back to the navigator. skip does
   * the same.
   */
  override fun finish() {
    accessGrantedSubscription?.dispose()
    stepCompletionProvider.finish()
  }

  override fun skip() {
    accessGrantedSubscription?.dispose()
    stepCompletionProvider.finish()
  }

  /** Back is refused while a request is pending. */
  override fun navigateBack(): Boolean =
    statusHolder.value !is Status.Requesting && stepCompletionProvider.navigateBack()

  override fun toString(): String =
    "NotificationAccessSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
