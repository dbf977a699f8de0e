/*
 * Runs the Google Pay step of watch setup. It decides whether the step is shown, launches the Pay
 * flow through an invisible host activity and publishes the outcome as a status flow. isAvailable
 * fetches and stores the prefetch pending intent for the current peer, so it must run before
 * setupPay, whose launch dereferences that intent. onStepStarted stores the navigator and sets
 * Idle, and it must come before navigateBack, finish and skip, which use that navigator. setupPay
 * sets Loading and hands launchPayStep to the activity provider; the result callback then closes
 * the host activity and maps the result to Success, Skipped or Error, always writing through
 * updateStatus.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.libraries.wear.companion.pay.`GooglePayApi$ErrorCode` as ErrorCode
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import pay.PaySetupStep
import androidx.activity.result.ActivityResultRegistry
import app.setup.SetupNavigator

/** Setup step which launches Google Pay setup during OOBE. */
class GooglePaySetupStep(
  private val setupState: SetupState,
  private val payController: GooglePayController,
  private val invisibleActivityProvider: InvisibleActivityProvider,
  private val setupLogger: CallEventListener,
) : PaySetupStep() {

  /**
   * Reassigned on every isAvailable call from the prefetch task, and null when that task had not
   * succeeded; launchPayStep requires it to be non-null.
   */
  private var pendingIntent: PendingIntent? = null
  /** Generic callback that should finish this step or navigate back to previous step. */
  private lateinit var stepCompletionProvider: SetupNavigator

  /**
   * Host activity supplied by the invisible activity provider; it is kept only so dismissActivity
   * can finish it, and it is cleared afterwards.
   */
  private var activity: ComponentActivity? = null

  // state
  private val lock = Any()
  /**
   * Starts with no value; toString shows that empty state as Idle.
   */
  private val statusHolder = LatestValueStore<Status>(null)

  /**
   * Makes isAvailable send its OOBE counters only once per round; cleanup resets it so the next
   * round logs them again.
   */
  private var statusLogged = false

  override val status = statusHolder.toCurrentFlowable()

  /**
   * Calling it again after the activity has been cleared does nothing, because activity is then
   * null.
   */
  private fun dismissActivity() {
    GooglePaySetupStepLogger.logger.debug { "finishing activity" }
    activity?.finish()
    activity = null
  }

  /**
   * Stores the status and, for an Error, reports its code as either a setup error or an
   * unavailability reason; codes not matched below are stored but not reported. toString reads
   * statusHolder under the same lock.
   */
  private fun updateStatus(status: Status) {
    synchronized(lock) {
      GooglePaySetupStepLogger.logger.verbose { "setStatus: $status" }
      statusHolder.value = status

      // log the errors
      if (status is Status.Error) {
        // For example, LOCK_SCREEN_NOT_SET_UP_ERROR from setupPay goes to logUnavailable, while
        // GENERIC_ERROR goes to sendCallAction.
        when (status.code) {
          ErrorCode.UNSUPPORTED_API_ERROR ->
            setupLogger.sendCallAction(this, SetupErrorCode.PAY_SETUP_UNSUPPORTED_API_ERROR)
          ErrorCode.NO_VALID_ACCOUNT_ERROR ->
            setupLogger.sendCallAction(this, SetupErrorCode.PAY_SETUP_INVALID_ACCOUNT_ERROR)
          ErrorCode.LOCK_SCREEN_NOT_SET_UP_ERROR ->
            setupLogger.logUnavailable(SetupUnavailableReason.LOCK_SCREEN_NOT_SETUP_DURING_PAY_SETUP_ERROR)
          ErrorCode.SET_UP_CANCELLED_ERROR ->
            setupLogger.logUnavailable(SetupUnavailableReason.PAY_STEP_CANCELLED)
          ErrorCode.GENERIC_ERROR ->
            setupLogger.sendCallAction(this, SetupErrorCode.PAY_SETUP_GENERIC_ERROR)
          else -> {}
        }
      }
    }
  }

  /**
   * Refetches the pending intent on each call, so the most recent call decides which intent
   * setupPay will launch.
   */
  override fun isAvailable(): Boolean {
    val deviceId: String = setupState.currentStep.peerId
    val getPrefetchIntentTask: Task<PendingIntent?> = payController.getPrefetchIntent(deviceId)
    // A task that has not completed reports isSuccessful as false, so the intent stays null unless
    // getPrefetchIntent has already finished successfully at this point.
    pendingIntent =
      if (getPrefetchIntentTask.isSuccessful) getPrefetchIntentTask.getResult() else null

    // The step is shown only when isPhoneSwitching is false, isBatteryOptimizationDisabled is
    // true, isOrientationSet is false, isAppInstalled is true, isAccountAdded is false and an
    // intent exists. For example, if every flag matches but the task is unfinished, the result is
    // false.
    val isAvailable =
      if (!setupState.isPhoneSwitching && setupState.isBatteryOptimizationDisabled &&
          !setupState.isOrientationSet) {
        if (!setupState.isAppInstalled) {
          // value is read but does not change the result
          setupState.isRestoreDone
          false
        } else {
          !setupState.isAccountAdded && pendingIntent != null
        }
      } else {
        false
      }
    if (!isAvailable) {
      // When the step is hidden, Bluetooth is recorded as granted in setupState before the reason
      // is logged.
      setupState.setBluetoothGranted(true)
      GooglePaySetupStepLogger.logger.verbose {
        // value is read but the resumed flag is always logged as false
        setupState.isRestoreDone
        "Pay Step is not available, isPhoneSwitching: ${setupState.isPhoneSwitching}, " +
            "isAccountTransferred: ${setupState.isBatteryOptimizationDisabled}, " +
            "isSupervisedAccount: ${setupState.isOrientationSet}," +
            "isAndroidIdAvailableForPay: ${setupState.isAppInstalled}," +
            "isResumedSetup: false" +
            ".hasPaySetupSucceeded: ${setupState.isAccountAdded}" +
            ".pendingIntent: ${if (pendingIntent==null) "Null" else "Non-null"}" + "."
      }
    }
    val hasPendingIntent = pendingIntent != null
    // Each condition below sends exactly one of a paired event, success or failure, so one event
    // per condition is logged per round.
    if (statusLogged) {
      GooglePaySetupStepLogger.logger.debug { "skip due to counters already logged" }
    } else {
      statusLogged = true
      GooglePaySetupStepLogger.logger.debug { "logging phone switching: "+setupState.isPhoneSwitching }

      if (setupState.isPhoneSwitching) {
        setupLogger.logOobeEvent(OobeSetupEvent.PHONE_SWITCHING_SESSION)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.NON_PHONE_SWITCHING_SESSION)
      }
      GooglePaySetupStepLogger.logger.debug { "logging account availability: "+setupState.isBatteryOptimizationDisabled }
      if (setupState.isBatteryOptimizationDisabled) {
        setupLogger.logOobeEvent(OobeSetupEvent.ACCOUNT_TRANSFERRED)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.ACCOUNT_NOT_TRANSFERRED)
      }
      GooglePaySetupStepLogger.logger.debug { "logging account supervised: "+setupState.isOrientationSet }
      if (setupState.isOrientationSet) {
        setupLogger.logOobeEvent(OobeSetupEvent.ACCOUNT_SUPERVISED)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.ACCOUNT_NOT_SUPERVISED)
      }
      GooglePaySetupStepLogger.logger.debug { "logging android id availability: "+setupState.isAppInstalled }
      if (setupState.isAppInstalled) {
        setupLogger.logOobeEvent(OobeSetupEvent.RETRIEVE_ANDROID_ID_SUCCESS)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.RETRIEVE_ANDROID_ID_FAILURE)
      }
      GooglePaySetupStepLogger.logger.debug { "logging pending intent available: "+hasPendingIntent }
      if (hasPendingIntent) {
        setupLogger.logOobeEvent(OobeSetupEvent.PENDING_INTENT_SUCCESS)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.PENDING_INTENT_FAILURE)
      }
      GooglePaySetupStepLogger.logger.debug {
        setupState.isRestoreDone
        "logging whether resumed OOBE: false"
      }
      // value is read but a normal OOBE setup is always logged
      setupState.isRestoreDone
      setupLogger.logOobeEvent(OobeSetupEvent.NORMAL_OOBE_SETUP)
      GooglePaySetupStepLogger.logger.debug { "logging whether gPay skipped due to already succeeded: "+setupState.isAccountAdded }
      if (setupState.isAccountAdded) {
        setupLogger.logOobeEvent(OobeSetupEvent.HAS_SUCCEEDED)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.HAS_NOT_SUCCEEDED)
      }
      GooglePaySetupStepLogger.logger.debug { "logging if gPay displayed: "+isAvailable }
      // The last counter records the final decision and always matches the returned value.
      if (isAvailable) {
        setupLogger.logOobeEvent(OobeSetupEvent.WALLET_DISPLAYED_IN_OOBE)
      } else {
        setupLogger.logOobeEvent(OobeSetupEvent.WALLET_SKIPPED_IN_OOBE)
      }
    }
    return isAvailable
  }

  override fun navigateBack(): Boolean {
    GooglePaySetupStepLogger.logger.debug { "navigateBack() called" }
    // Returns the navigator's own result; onStepStarted must have run first, or reading the
    // lateinit property throws.
    return stepCompletionProvider.navigateBack()
  }

  /**
   * Setting Idle clears any Error, Success or Skipped left in statusHolder from an earlier
   * attempt.
   */
  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
    updateStatus(Status.Idle)
  }

  override fun cleanup() {
    GooglePaySetupStepLogger.logger.debug { "cleanup() called" }
    // Resetting statusLogged lets the next isAvailable send its counters again; dismissActivity
    // closes any host activity still open.
    statusLogged = false
    dismissActivity()
  }

  override fun finish() {
    GooglePaySetupStepLogger.logger.debug { "finish() called" }
    stepCompletionProvider.finish()
  }

  /**
   * Launches the Google Pay setup flow with the pending intent fetched in [isAvailable], provided
   * the lock screen is configured.
   */
  override fun setupPay() {
    GooglePaySetupStepLogger.logger.debug { "setupPay() called, setupState.isLockScreenConfigured:"+setupState.isPermissionSyncConsented }
    // The lock-screen check reads isPermissionSyncConsented. When it is false, the step reports an
    // error and never asks for a host activity.
    if (!setupState.isPermissionSyncConsented) {
      GooglePaySetupStepLogger.logger.warn { "screen lock not set up" }
      updateStatus(Status.Error(ErrorCode.LOCK_SCREEN_NOT_SET_UP_ERROR))
      return
    }
    updateStatus(Status.Loading)
    // The launch waits until the provider supplies an activity and a registry; until then, and
    // until the result arrives or the launch fails, the status stays Loading.
    invisibleActivityProvider.setCallback { providerActivity: ComponentActivity, launcher: ActivityResultRegistry ->
      launchPayStep(providerActivity, launcher)
    }
  }

  /**
   * Skips the PAY step.
   *
   * Logs that the step was skipped and then performs the same navigation as [finish].
   */
  override fun skip() {
    GooglePaySetupStepLogger.logger.debug { "skip() called" }
    // Logs a FINISH lifecycle call with RESULT_SKIPPED; the status itself is not changed here.
    setupLogger.startCall(this, StepLifecycle.FINISH, StepResult.RESULT_SKIPPED)
    stepCompletionProvider.finish()
  }

  /**
   * Registers a one-off intent-sender contract on the given registry under a fixed key, then
   * launches it at once with the stored pending intent.
   */
  private fun launchPayStep(
    providerActivity: ComponentActivity,
    launcher: ActivityResultRegistry,
  ) {
    // Stored before registering so that both the result callback and the launch-failure path can
    // finish it.
    activity = providerActivity
    val requestAction = launcher.register(
            "GooglePaySetupStep",
            providerActivity,
            StartIntentSenderForResult()
          ) { dialogResult ->
        dismissActivity()
        val resultCode: Int = dialogResult.resultCode
        val data: Intent? = dialogResult.data
        // When data is null the tokenization result is null, and a missing extra gives 0. For
        // example, RESULT_OK with 0 maps to Success, while RESULT_CANCELED maps to
        // SET_UP_CANCELLED_ERROR whatever the extra holds.
        val tokenizationResult: Int? = data?.getIntExtra("tokenization_result_code", 0)
        if (resultCode == Activity.RESULT_OK) {
          GooglePaySetupStepLogger.logger.debug { "finish with tokenizationResult: $tokenizationResult" }
          updateStatus(
            if (tokenizationResult == 17) {
              // tokenization result 17 is reported as skipped
              Status.Skipped
            } else {
              Status.Success
            })
        } else {
          GooglePaySetupStepLogger.logger.info {
          "handlePayActivityResult() failed with resultCode: $resultCode, data: $data, tokenizationResult: $tokenizationResult"
          }
          updateStatus(
            Status.Error(
              ErrorCode.SET_UP_CANCELLED_ERROR))
        }
      }
    // activity launch
    try {
      // Requires isAvailable to have stored a non-null pendingIntent. Only
      // ActivityNotFoundException is caught here; it is reported as UNSUPPORTED_API_ERROR after
      // the host activity is closed.
      val intentSenderRequest : IntentSenderRequest = IntentSenderRequest.Builder(pendingIntent!!.intentSender).build()
      requestAction.launch(intentSenderRequest)
    } catch (e: ActivityNotFoundException) {
      GooglePaySetupStepLogger.logger.info { "could not find wear management activity" }
      dismissActivity()
      updateStatus(Status.Error(ErrorCode.UNSUPPORTED_API_ERROR))
    }
  }

  override fun toString(): String {
    // Calling isAvailable here refetches the intent and, on the first call of a round, also sends
    // the counters.
    val available = isAvailable()
    // The value is null before the first status write, and it is shown as Idle.
    val currentStatus = synchronized(lock) { statusHolder.value ?: Status.Idle }
    return "GooglePaySetupStep(available=$available, status=$currentStatus)"
  }
}
