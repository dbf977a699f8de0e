/*
 * Drives the notification-access setup step. requestNotificationAccess sets the status to b_2,
 * logs, and subscribes a zzfbn callback to the manager's zza() stream, replacing any earlier
 * subscription. The callback publishes granted or DENIED, and on a grant records accessGranted and
 * finishes the step if finish() was already requested. finish() completes the step only after a
 * grant, so the navigator's finish() runs once both have happened, in either order. skip()
 * finishes at once without checking state, and the step is available only while
 * notificationAccessManager.zzb() is false.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.ComponentActivity
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import reactive.Disposable
import reactive.StateFlow
import app.setup.SetupNavigator

/** A setup step that requests notification access and waits for it to be enabled. */
class zzfbp(
  private val notificationAccessManager: WifiSyncManager,
) : NotificationAccessSetupStep() {
  
  internal lateinit var stepCompletionProvider: SetupNavigator
  internal var accessGrantedStreamDisposal: Disposable? = null
  internal val statusHolder = LatestValueStore<NotificationAccessSetupStep.a_2>(NotificationAccessSetupStep.a_2.c_2)

  internal var accessGranted = false
  internal var finishRequested = false

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun skip() {
    zzfbq.zza().zzc(zzfbo)
    stepCompletionProvider.finish()
  }

  override fun finish() {
    finishRequested = true
    if (accessGranted) {
      zzfbq.zza().zzc(zzfbj)
      stepCompletionProvider.finish()
    }
  }

  /**
   * Back navigation is refused while status is b_2, the value set when a request starts.
   */
  override fun navigateBack(): Boolean =
    statusHolder.getValue() !is NotificationAccessSetupStep.a_2.b_2 && stepCompletionProvider.navigateBack()

  override val status: StateFlow<NotificationAccessSetupStep.a_2> = statusHolder.toCurrentFlowable()

  override val isAvailable: Boolean
    get() = !notificationAccessManager.zzb()

  override fun requestNotificationAccess() {
    // Disposing first leaves at most one live subscription feeding statusHolder.
    accessGrantedStreamDisposal?.dispose()
    statusHolder.setValue(NotificationAccessSetupStep.a_2.b_2)
    zzfbq.zza().zzc(zzfbk)
    accessGrantedStreamDisposal = notificationAccessManager.zza().subscribe(zzfbn(this))
  }

  override fun requestNotificationAccess(activity: ComponentActivity) {
    accessGrantedStreamDisposal?.dispose()
    statusHolder.setValue(NotificationAccessSetupStep.a_2.b_2)
    zzfbq.zza().zzc(zzfbk)
    accessGrantedStreamDisposal = notificationAccessManager.zza().subscribe(zzfbn(this))
  }

  override fun toString(): String =
    "NotificationAccessSetupStep(available=$isAvailable, status=${statusHolder.getValue()})"
}
