/*
 * Runs the Assistant setup step. isAvailable decides from SetupState flags and AGSA support
 * whether to offer it. setupAssistant moves the status to InProgress and launches the setup intent
 * through an invisible activity, and the activity result becomes Success, Canceled, UserSkipped or
 * Failed. Every read of statusHolder's value and every write happens under lock. onStepStarted
 * must run first, while finish requires Success and checkStatus refuses navigateBack and skip
 * during InProgress by throwing IllegalStateException.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.assistant.ErrorCode
import app.assistant.AssistantSession
import reactive.StateFlow

/**
 * A setup step that launches the Google Assistant setup activity for the current watch. It calls
 * [GoogleAssistantIntentProvider.getSetupIntent] to create the intent that starts that activity.
 */
class GoogleAssistantSetupStep(
    private val packageManager: PackageManager,
    private val setupState: SetupState,
    private val invisibleActivityProvider: InvisibleActivityProvider,
    private val googleAssistantIntentProvider: GoogleAssistantIntentProvider,
) : AssistantSession() {

  /**
   * lateinit, so any use before onStepStarted throws UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  /**
   * Host activity handed over in setupAssistant's callback and kept so finishActivity can close
   * it; null when none is open.
   */
  private var activity: ComponentActivity? = null

  /**
   * JVM monitors are reentrant, so methods holding this lock can still call checkStatus and
   * setStatus, which lock it again.
   */
  private val lock = Any()
  /**
   * Starts as null until onStepStarted; checkStatus sees the raw null, while currentStatus reads
   * null as NotStarted.
   */
  private val statusHolder = LatestValueStore<AssistantSession.Status?>(null)
  private val statusFlow = statusHolder.toCurrentFlowable()

  // Statuses in which the step is no longer offered.
  private val blockedStatuses =
      setOf(AssistantSession.Status.Success, AssistantSession.Status.Failed(ErrorCode.UNSUPPORTED_LOCALE_ERROR))

  /**
   * Maps the pre-start null to NotStarted, so isAvailable treats a step that was never started
   * like a fresh one.
   */
  private val currentStatus: AssistantSession.Status
    get() = synchronized(lock) { statusHolder.value ?: AssistantSession.Status.NotStarted }

  /**
   * Throws IllegalStateException naming the method and the raw, possibly null, status when
   * validStatus rejects it.
   */
  private fun checkStatus(methodName: String, validStatus: (AssistantSession.Status?) -> Boolean) {
    synchronized(lock) {
      val status = statusHolder.value
      check(validStatus(status)) { "$methodName called when status is $status." }
    }
  }

  /**
   * A second call finds null and only logs.
   */
  private fun finishActivity() {
    GoogleAssistantSetupLogger.logger.debug { "cleaning up activity" }
    activity?.finish()
    activity = null
  }

  /**
   * Reads the inputs and the raw status under lock, then logs outside it.
   */
  private fun logStatus(available: Boolean) {
    val message: String
    synchronized(lock) {
      val accountTransferred = setupState.isAccountTransferred
      val supervised = setupState.isOrientationSet
      val phoneSwitching = setupState.isPhoneSwitching
      val setupCapability = setupState.hasPreloadedAssistant
      val wear3Flag = setupState.isWearUpdate3
      val preloadedList = setupState.smsNumbers
      val agsaAvailable = packageManager.isAgsaEnabledAndSupported
      val status = statusHolder.value
      message =
          """
       assistant available: $available",
         account transferred: $accountTransferred,
         supervised: $supervised,
         phone switching: $phoneSwitching,
         setup capability: $setupCapability,
         wear3 flag: $wear3Flag,
         preloaded list: $preloadedList,
         agsa available: $agsaAvailable,
         status: $status
    """
              .trimIndent()
    }
    GoogleAssistantSetupLogger.logger.info { message }
  }

  /**
   * Called only on the two Success paths of the result handler.
   */
  private fun resetPhoneNumbers() {
    setupState.setPhoneNumbers(emptyList())
  }

  private fun setStatus(newStatus: AssistantSession.Status) {
    synchronized(lock) {
      GoogleAssistantSetupLogger.logger.info { "setting status to $newStatus" }
      statusHolder.value = newStatus
    }
  }

  override fun cleanup() {
    GoogleAssistantSetupLogger.logger.debug { "cleaning up" }
    finishActivity()
  }

  override fun finish() {
    GoogleAssistantSetupLogger.logger.info { "finishing" }
    synchronized(lock) {
      // Finishing is allowed only once the status is Success.
      checkStatus("finish") { s -> s == AssistantSession.Status.Success }
      stepCompletionProvider.finish()
    }
  }

  /**
   * The holder holds null until onStepStarted, despite the non-null element type of this cast.
   */
  @Suppress("UNCHECKED_CAST") override val status get() = statusFlow as StateFlow<AssistantSession.Status>

  /**
   * Example: with the account transferred, orientation not set, no phone switching, no preloaded
   * Assistant and isWearUpdate3 true, the inner block is skipped and the result is true if AGSA is
   * supported and status is not blocked. With isWearUpdate3 false instead,
   * onAssistantSetupUnavailable runs and false is returned.
   */
  override fun isAvailable(): Boolean {
    var available = false
    if (setupState.isAccountTransferred &&
        !setupState.isOrientationSet &&
        !setupState.isPhoneSwitching) {
      if (setupState.hasPreloadedAssistant || !setupState.isWearUpdate3) {
        if (!setupState.hasPreloadedAssistant) {
          setupState.onAssistantSetupUnavailable()
          logStatus(available)
          return available
        }
        val preloaded = setupState.smsNumbers
        // A preloaded Assistant counts only when smsNumbers holds exactly this one package name;
        // an empty or longer list, or a different entry, is unavailable.
        if (preloaded.size != 1 ||
            preloaded[0] != "com.google.android.wearable.assistant") {
          setupState.onAssistantSetupUnavailable()
          logStatus(available)
          return available
        }
      }
      // Success and Failed(UNSUPPORTED_LOCALE_ERROR) hide the step; Canceled, UserSkipped and
      // other failures let it be offered again.
      if (packageManager.isAgsaEnabledAndSupported &&
          currentStatus !in blockedStatuses) {
        available = true
      }
    }
    // Every path logs once, but only the early returns call onAssistantSetupUnavailable.
    return available.also { logStatus(it) }
  }

  override fun navigateBack() =
      GoogleAssistantSetupLogger.logger.info { "navigating back" }.let {
        synchronized(lock) {
          // Refused while status is InProgress, which setupAssistant sets until the activity
          // result arrives.
          checkStatus("navigateBack") { s -> s !is AssistantSession.Status.InProgress }
          stepCompletionProvider.navigateBack()
        }
      }

  /**
   * Stores the navigator before setting NotStarted, so checkStatus no longer sees null.
   */
  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
    setStatus(AssistantSession.Status.NotStarted)
  }

  /**
   * Throws IllegalStateException, leaving status unchanged, when AGSA is unsupported or status is
   * blocked. Otherwise status stays InProgress until the result handler or a launch failure
   * replaces it.
   */
  override fun setupAssistant() {
    GoogleAssistantSetupLogger.logger.info { "setting up assistant" }
    // The lock is reentrant, so the check and the switch to InProgress happen as one step.
    synchronized(lock) {
      checkStatus("setupAssistant") { s ->
        packageManager.isAgsaEnabledAndSupported && s !in blockedStatuses
      }
      setStatus(AssistantSession.Status.InProgress)
    }

    // Launches invisible activity for activity result call back.
    invisibleActivityProvider.setCallback { activity, registry ->
      this@GoogleAssistantSetupStep.activity = activity
      // Registered under the fixed key GoogleAssistantStep; the result lambda first closes the
      // host activity, then maps the result to a status.
      val launcher =
          registry.register<Intent, ActivityResult>("GoogleAssistantStep", activity, androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result
            ->
            finishActivity()
            // If the app is older than 14.28, the result code is ignored and the status becomes
            // Success.
            val intentIsSupported =
                packageManager.isAgsaVersionSufficient("14.28")
            GoogleAssistantSetupLogger.logger.info {
              "got result $result; intentIsSupported: $intentIsSupported"
            }
            val newStatus =
                if (!intentIsSupported) {
                  GoogleAssistantSetupLogger.logger.warn { "result is unsupported" }
                  resetPhoneNumbers()
                  AssistantSession.Status.Success
                } else {
                  // RESULT_OK is -1 on Android, so it cannot collide with codes 0 to 2. For
                  // example, code 2 gives Failed(UNSUPPORTED_LOCALE_ERROR), which is blocked, so
                  // isAvailable then returns false and another setupAssistant throws.
                  when (result.resultCode) {
                    Activity.RESULT_OK -> {
                      resetPhoneNumbers()
                      AssistantSession.Status.Success
                    }
                    0 -> AssistantSession.Status.Canceled
                    1 -> AssistantSession.Status.UserSkipped
                    2 -> AssistantSession.Status.Failed(ErrorCode.UNSUPPORTED_LOCALE_ERROR)
                    else -> AssistantSession.Status.Failed(ErrorCode.UNKNOWN_ERROR)
                  }
                }
            setStatus(newStatus)
          }

      val currentWatch = setupState.currentStep
      // A watch without a MAC address makes checkNotNull throw IllegalStateException here, before
      // anything launches.
      val watchAddress =
          checkNotNull(currentWatch.macAddress.orNull()) { "Current watch has no address" }
      val id = currentWatch.peerId
      val intent =
          googleAssistantIntentProvider.getSetupIntent(watchNodeId = id, watchMacAddress = watchAddress)
      // A missing handler activity gives Failed(UNSUPPORTED_API_ERROR), which is not blocked, so
      // the step can be offered again.
      try {
        launcher.launch(intent)
      } catch (e: ActivityNotFoundException) {
        GoogleAssistantSetupLogger.logger.error { "no activity found for the setup intent" }
        finishActivity()
        setStatus(AssistantSession.Status.Failed(ErrorCode.UNSUPPORTED_API_ERROR))
      }
    }
  }

  override fun skip() {
    GoogleAssistantSetupLogger.logger.info { "skipping" }
    synchronized(lock) {
      checkStatus("skip") { s -> s !is AssistantSession.Status.InProgress }
      stepCompletionProvider.finish()
    }
  }

  /**
   * Goes through isAvailable, so printing the step logs its inputs and may call
   * onAssistantSetupUnavailable.
   */
  override fun toString() =
      "GoogleAssistantSetupStep(available=${isAvailable()}, status=$currentStatus)"
}
