/*
 * Runs the calendar permission step of setup, which the user may skip. The step is offered only
 * while the permission is missing. requestPermission moves the status from Idle to Requesting,
 * then to Granted or Failed(DENIED) as results arrive, and reports denials and misuse through
 * setupLogger. finish and skip wrap their work in logAndRethrow, and both need onStepStarted to
 * have stored the navigator first.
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
import app.setup.SetupNavigator
import app.setup.SkippablePermissionStep

internal class CalendarPermissionSetupStep(
  private val permissionManager: PermissionManager,
  private val setupLogger: CallEventListener,
) : SkippablePermissionStep() {
  override fun isAvailable(): Boolean = !permissionManager.isGranted()

  private val statusHolder: LatestValueStore<Status> = LatestValueStore(Idle)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  private var accessGrantedSubscription: Disposable? = null
  private lateinit var stepCompletionProvider: SetupNavigator

  /**
   * Does nothing when no request was made or the subscription is already disposed.
   */
  private fun disposeAccessGrantedSubscription() {
    accessGrantedSubscription?.let {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
  }

  /**
   * Reports errorCode and rethrows only for RuntimeException. That includes the error from reading
   * the navigator before onStepStarted has run. Other throwables pass through unreported.
   */
  private inline fun logAndRethrow(errorCode: SetupError, block: () -> Unit) = try {
    block()
  } catch (e: RuntimeException) {
    setupLogger.sendCallAction(this, errorCode, logAndCrashInDebug = true)
    throw e
  }

  override fun finish() = logAndRethrow(SetupErrorCode.INVALID_STATE_ERROR) {
    disposeAccessGrantedSubscription()
    stepCompletionProvider.finish()
  }

  /**
   * Refused while Requesting. The subscription is disposed only when the navigator accepts the
   * move back.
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
    // The message lambda runs only when the check fails, so INVALID_STATUS_ERROR is reported just
    // before the IllegalStateException is thrown.
    check(statusHolder.value != Requesting) {
      setupLogger.sendCallAction(this, SetupErrorCode.INVALID_STATUS_ERROR, logAndCrashInDebug = true)
      "Attempting to request permission while request is in progress."
    }
    statusHolder.value = Requesting
    // Every emitted result overwrites the status, so a later emission replaces an earlier Granted
    // or Failed.
    accessGrantedSubscription = permissionManager.requestPermissionResults().subscribe { granted ->
      CalendarPermissionStepLogger.logger.debug { "Calendar permission result: $granted" }
      statusHolder.value =
        if (granted) {
          Granted
        } else {
          setupLogger.sendCallAction(this, SetupErrorCode.USER_PERMISSION_DENIED_ERROR)
          Failed(DENIED)
        }
    }
  }

  /**
   * Same as finish, except that the skip reason is recorded before the navigator advances.
   */
  override fun skip() {
    logAndRethrow(SetupErrorCode.INVALID_STATE_ERROR) {
      disposeAccessGrantedSubscription()
      setupLogger.onCallState(SetupUnavailableReason.CALENDAR_PERMISSION_SKIPPED)
      stepCompletionProvider.finish()
    }
  }

  override fun toString(): String =
    "CalendarPermissionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
