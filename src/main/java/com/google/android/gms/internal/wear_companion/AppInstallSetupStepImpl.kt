/*
 * Runs the setup step that installs apps onto a watch, moving its status from Idle to Ready and
 * then through Installing to Installed, Cancelled, Ready again or Failed. onStepStarted gathers
 * the peer id, watch Android ID, transferred account and style configuration, then marks the step
 * Ready or skips it. showAppChooser sets Installing and registers a callback with the invisible
 * activity provider. That callback launches the Phonesky remote setup activity when it resolves,
 * and otherwise, or on an unexpected result, falls back to the GMS install activity. Result codes
 * from either activity go to the success, cancel and skip handlers, and status checks and writes
 * share one lock.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import app.theme.ExperienceApi
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.setup.SetupLog
import app.setup.SetupNavigator
import app.style.StyleConfiguration

internal class AppInstallSetupStepImpl(
  internal val setupState: SetupState,
  private val mainDispatcher: CoroutineDispatcher,
  private val eventLogger: EventLogger,
  private val invisibleActivityProvider: InvisibleActivityProvider,
  private val appContext: Context,
  internal val experienceApi: ExperienceApi,
  private val featureFlags: SessionComponent,
) : AppInstallSetupStep() {
  /**
   * Guards every status check and write, so the step methods and the result callbacks all see one
   * consistent value.
   */
  private val lock = Any()
  /**
   * Holds the latest step status, starting at Idle; status exposes it as a flow.
   */
  private val statusStore = LatestValueStore<AppInstallSetupStep.Status>(AppInstallSetupStep.Status.Idle)
  override val status = statusStore.toCurrentFlowable()
  /**
   * account, peerId, watchAndroidId and styleConfiguration are filled in by onStepStarted;
   * buildPhoneskyIntent rejects a null or empty account.
   */
  internal var account: String? = null
  internal lateinit var peerId: String
  private lateinit var stepCompletionProvider: SetupNavigator
  internal lateinit var styleConfiguration: StyleConfiguration
  /**
   * Zero means the Android ID was not retrieved; onStepStarted then skips the step and
   * buildPhoneskyIntent refuses to build.
   */
  internal var watchAndroidId: Long = 0
  /**
   * Supervisor job of the coroutine started in onStepStarted, cancelled by onStepStopped; null
   * before the step starts.
   */
  private var stepJob: Job? = null

  /** Whether the step is available. */
  override fun isAvailable(): Boolean =
    with(setupState) {
      // Every condition must hold; isRestoreSupported counts as not supported when its value is
      // null, so an unknown restore state still allows the step.
      isGooglePayReady &&
        !isOrientationSet &&
        !isWatchConnected &&
        !isPhoneSwitching &&
        isBatteryOptimizationDisabled &&
        isRestoreSupported.value != true
    }

  /** Whether GMS or Phonesky app install is supported. */
  internal fun isAppInstallSupported(): Boolean {
    val packageManager = appContext.packageManager

    // Check whether the GMS app install activity resolves.
    val intent =
      Intent().apply {
        component =
          ComponentName(
            "com.google.android.gms",
            "com.google.android.gms.wearable.playsetup.ui.AppInstallActivity",
          )
      }

    // MATCH_DEFAULT_ONLY matches only activities that accept the default category; null means the
    // GMS activity is absent.
    val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

    // GMS app install requires version 220212000 or newer.
    val gmsVersionCode = getGmsVersionCode()
    // Both must hold: for example, a resolving activity with version code 220211999 still gives
    // false here and leaves the decision to the Phonesky check.
    val isGmsInstallSupported = resolveInfo != null && gmsVersionCode >= 220212000L
    logger.info {
      "Is GMS app install supported? $isGmsInstallSupported, $resolveInfo (${gmsVersionCode})"
    }

    // The Phonesky check builds the Phonesky intent, so it can only succeed after onStepStarted
    // has set the Android ID, account and peer id.
    return isGmsInstallSupported || isPhoneskyResolvable()
  }

  /** Whether the Phonesky remote setup activity resolves. */
  private fun isPhoneskyResolvable(): Boolean {
    val packageManager = appContext.packageManager
    var resolvable = false
    // buildPhoneskyIntent throws IllegalStateException from its checks when the Android ID is 0 or
    // the account or peer id is empty; that case is caught and reported as not resolvable.
    try {
      val isResolvable =
        packageManager.resolveActivity(buildPhoneskyIntent(), PackageManager.MATCH_DEFAULT_ONLY) !=
          null
      logger.info { "Is phonesky app install available? $isResolvable" }
      resolvable = isResolvable
    } catch (e: IllegalStateException) {
      logger.warn(e) { "Phonesky app install not resolvable." }
    }
    return resolvable
  }

  private fun getGmsVersionCode(): Long {
    val packageManager = appContext.packageManager
    // Reads the installed GMS package's version code as a long through the compat helper.
    return PackageInfoCompat.getLongVersionCode(
      packageManager.getPackageInfo("com.google.android.gms", 0)
    )
  }

  private fun buildPhoneskyIntent(): Intent {
    // The checks run in order and the first failing one throws IllegalStateException, which
    // isPhoneskyResolvable catches and showAppChooser's launch block also catches.
    check(watchAndroidId != 0L) {
      "Invalid watch Android ID while creating phonesky app install intent"
    }
    val account = this.account
    check(!account.isNullOrEmpty()) { "No account transferred for phonesky app install" }
    check(peerId.isNotEmpty()) { "Empty peer id for phonesky app install" }
    val intent = Intent()
    val styleConfiguration = this.styleConfiguration
    // Only the lengths of account and peer id reach the log, through redacted.
    logger.info {
      "Play app install intent built: account=${account.redacted()}, " +
        "peerId=${peerId.redacted()}, styleConfiguration=$styleConfiguration"
    }
    intent.setPackage("com.android.vending")
    intent.action = "com.google.android.finsky.PLAY_REMOTE_SETUP"
    intent.addCategory("android.intent.category.DEFAULT")
    // The Android ID is sent as its decimal string, so 1234 becomes "1234".
    intent.putExtra("android_id", watchAndroidId.toString())
    intent.putExtra("node_id", peerId)
    intent.putExtra("device_type", "WEAR")
    intent.putExtra("authAccount", account)
    // Theme and dynamic color extras are optional and left out when null; screen item size and
    // alignment are always sent as enum names.
    val configuration = styleConfiguration.theme
    if (configuration != null) {
      intent.putExtra("theme_configuration", configuration.name)
    }
    intent.putExtra("screen_items_size", styleConfiguration.screenItemsSize.name)
    intent.putExtra("screen_alignment", styleConfiguration.alignment.name)
    val isDynamicColorEnabled = styleConfiguration.isDynamicColorEnabled
    if (isDynamicColorEnabled != null) {
      intent.putExtra("is_dynamic_color_enabled", isDynamicColorEnabled)
    }
    return intent
  }

  /**
   * Starts one install attempt; the outcome arrives later through the registered result callbacks,
   * not as a return value.
   */
  override fun showAppChooser() {
    logger.info { "showAppChooser called." }
    // Throws if the status is already Installing, so a second call while an install is pending fails.
    ensureNotInProgress()
    // Set before launching so the result handlers' assertStatus(Installing) passes.
    updateStatus(AppInstallSetupStep.Status.Installing)
    // Phonesky is tried first; this check already validates the intent extras, and the GMS install
    // activity is used when it fails.
    if (isPhoneskyResolvable()) {
      // The callback receives the invisible activity and its result registry; the launcher is
      // registered and launched within that callback.
      invisibleActivityProvider.setCallback { experienceActivity, activityResultRegistry ->
        val activityLauncher =
          activityResultRegistry.register(
            "AppInstallSetupStep",
            experienceActivity,
            ActivityResultContracts.StartActivityForResult(),
          ) { result ->
            logger.info { "Phonesky results: $result" }
            // The invisible activity is finished before the result is handled, whatever the code.
            experienceActivity.finish()
            // RESULT_FIRST_USER means the user skipped; any other unlisted code leaves the status
            // at Installing and retries through the GMS install activity.
            when (result.resultCode) {
              Activity.RESULT_OK -> onGmsOrPhoneskySuccess()
              Activity.RESULT_CANCELED -> onGmsOrPhoneskyCanceled()
              Activity.RESULT_FIRST_USER -> onGmsOrPhoneskySkipped()
              else -> {
                // Register a fallback option if the intent fails.
                logger.error { "Unexpected result code from Play install: $result" }
                registerChooserFallback()
              }
            }
          }

        try {
          logger.info { "Starting install activity..." }
          // buildPhoneskyIntent runs again here, so its precondition failures are caught below
          // along with launch errors.
          activityLauncher.launch(buildPhoneskyIntent())
        } catch (e: Exception) {
          if (e is ActivityNotFoundException) {
            logger.warn(e) { "Phonesky app install failed: activity not found." }
          } else {
            // Unexpected exception launching Phonesky activity.
            logger.warn(e) { "Phonesky app install failed: exception while launching." }
          }
          // After the activity is finished the status stays Installing, which the fallback's
          // result handlers require.
          experienceActivity.finish()
          // Register a fallback option if the intent fails.
          registerChooserFallback()
        }
      }
    } else {
      // Phonesky did not resolve, so the GMS install activity is launched directly.
      registerChooserFallback()
    }
  }

  /** Launches the GMS app install activity once the invisible activity is available. */
  private fun registerChooserFallback() {
    // Uses the same result mapping as the Phonesky path, except that unexpected codes end the
    // attempt with a Failed status instead of retrying.
    invisibleActivityProvider.setCallback { activity, registry ->
      val activityLauncher =
        registry.register(
          "AppInstallSetupStep",
          activity,
          ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
          logger.info { "Play install result: $activityResult" }
          activity.finish()
          when (activityResult.resultCode) {
            Activity.RESULT_OK -> onGmsOrPhoneskySuccess()
            Activity.RESULT_CANCELED -> onGmsOrPhoneskyCanceled()
            Activity.RESULT_FIRST_USER -> onGmsOrPhoneskySkipped()
            else -> {
              logger.error { "Unexpected result code from GMS install: $activityResult" }
              val resultCode = activityResult.resultCode
              // Throws if the status changed while the install activity was open.
              assertStatus(AppInstallSetupStep.Status.Installing, "failedGms()")
              logger.error { "GMS error code: $resultCode" }
              // GMS result code 2 maps to NOT_SUPPORTED, anything else to UNKNOWN.
              updateStatus(
                AppInstallSetupStep.Status.Failed(
                  if (resultCode == 2) AppInstallSetupStep.Error.NOT_SUPPORTED
                  else AppInstallSetupStep.Error.UNKNOWN
                )
              )
            }
          }
        }

      try {
        // Only node_id and caller_id are always sent; the theme and dynamic color extras depend on
        // the style configuration.
        val intent = Intent()
        val styleConfiguration = this.styleConfiguration
        logger.info {
          "Starting GMS app install: peerId=${peerId.redacted()}, " +
            "styleConfiguration=$styleConfiguration"
        }
        intent.component =
          ComponentName(
            "com.google.android.gms",
            "com.google.android.gms.wearable.playsetup.ui.AppInstallActivity",
          )
        intent.putExtra("node_id", peerId)
        intent.putExtra("caller_id", appContext.packageName)
        if (styleConfiguration.theme != null) {
          val configuration = styleConfiguration.theme
          val gmsVersionCode = getGmsVersionCode()
          // Defaults to system: DARK on GMS 221212000 gives dark, DARK on an older GMS gives
          // system, and any other theme value gives system.
          var theme = "system"
          // Explicit themes need GMS 221212000 or newer.
          if (gmsVersionCode >= 221212000L && configuration != null) {
            when (configuration) {
              ThemeConfiguration.DARK -> theme = "dark"
              ThemeConfiguration.LIGHT -> theme = "light"
              else -> {}
            }
          }
          intent.putExtra("theme", theme)
        }
        if (styleConfiguration.isDynamicColorEnabled != null) {
          intent.putExtra("is_dynamic_color_enabled", styleConfiguration.isDynamicColorEnabled!!)
        }
        activityLauncher.launch(intent)
      } catch (e: ActivityNotFoundException) {
        logger.error(e) { "GMS Play App install activity not found" }
        activity.finish()
        // NOT_SUPPORTED also clears the app-install-pending flag inside updateStatus.
        updateStatus(AppInstallSetupStep.Status.Failed(AppInstallSetupStep.Error.NOT_SUPPORTED))
      }
    }
  }

  /** Throws an [IllegalStateException] if app install is in progress. */
  private fun ensureNotInProgress() {
    synchronized(lock) {
      // Any status other than Installing passes, including Installed, Cancelled and Failed.
      check(statusStore.getValue() != AppInstallSetupStep.Status.Installing) {
        "App install is in progress."
      }
    }
  }

  /**
   * Check whether the given status is equal to the current status, and throw an
   * [IllegalStateException] if not.
   */
  private fun assertStatus(requiredStatus: AppInstallSetupStep.Status, method: String) =
    synchronized(lock) {
      // The message names the caller, e.g. "successGmsOrPhonesky() called when step is Ready
      // instead of Installing."
      val realStatus = statusStore.getValue()
      check(realStatus == requiredStatus) {
        "$method called when step is ${realStatus} instead of ${requiredStatus}."
      }
    }

  /**
   * Update this step's internal status.
   *
   * This has a special behavior in response to [AppInstallSetupStep.Error.NOT_SUPPORTED] errors: it
   * resets [SetupState.isWatchConnected].
   *
   * @param status the new step status.
   */
  fun updateStatus(status: AppInstallSetupStep.Status) {
    // Only the write is locked; logging and the pending-flag reset run outside the lock.
    synchronized(lock) { statusStore.setValue(status) }

    logger.info { "setStatus: $status" }
    // Equality with a newly built Failed(NOT_SUPPORTED) value selects this case; Failed with
    // UNKNOWN leaves the flag unchanged.
    if (status == AppInstallSetupStep.Status.Failed(AppInstallSetupStep.Error.NOT_SUPPORTED)) {
      setupState.setAppInstallPending(false)
    }
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    logger.info { "starting step" }
    this.stepCompletionProvider = stepCompletionProvider
    // A fresh supervisor job for each start, so onStepStopped cancels only this run's coroutine.
    stepJob = SupervisorJob()
    CoroutineScope(mainDispatcher + stepJob!!).launch {
      // peerId is set first because both install paths put it into their intents.
      val nodeInfo = setupState.connectedWatch
      peerId = nodeInfo.nodeId
      val androidId =
        withTimeoutOrNull(timeout) { (setupState.currentStep as WatchModel).getAndroidId().await() }
      recordAndroidIdRetrieval(androidId != null)
      watchAndroidId = androidId ?: 0L
      account = setupState.transferredAccount
      // All four fields must be set before isAppInstallSupported, since the Phonesky check reads
      // them.
      styleConfiguration = experienceApi.getStyleConfiguration()

      logger.info {
        if (isAppInstallSupported()) "Launching app install..." else "Install not supported"
      }
      // As AppInstallStepStartCoroutine: the step offers the install once the watch's Android ID is
      // known and an install activity resolves; otherwise it skips itself.
      if (stepCompletionProvider.isValid()) {
        // For example, a timed-out Android ID leaves 0, so the step skips even when an install
        // activity resolves; isAppInstallSupported is evaluated again here after the log call.
        if (watchAndroidId != 0L && isAppInstallSupported()) updateStatus(AppInstallSetupStep.Status.Ready) else skip()
      }
    }
  }

  override fun navigateBack(): Boolean {
    return synchronized(lock) {
      // Back navigation is refused while the status is Installing.
      when (statusStore.getValue()) {
        is AppInstallSetupStep.Status.Installing -> false
        else -> {
          // Outside Installing, the navigator decides whether back navigation happens.
          stepCompletionProvider.navigateBack()
        }
      }
    }
  }

  override fun onStepStopped() {
    // Cancels the start coroutine if it is still waiting; does nothing when the step never
    // started.
    stepJob?.cancel(CancellationException("Step was stopped"))
  }

  fun onGmsOrPhoneskySuccess() {
    // Each result handler requires Installing, so a result arriving after the status has moved on
    // throws.
    assertStatus(AppInstallSetupStep.Status.Installing, "successGmsOrPhonesky()")
    logger.info { "Play app install was successful." }
    // Set before the status change, so anything reacting to Installed already sees the flag.
    setupState.setAppInstallPending(true)
    updateStatus(AppInstallSetupStep.Status.Installed)
  }

  fun onGmsOrPhoneskyCanceled() {
    assertStatus(AppInstallSetupStep.Status.Installing, "canceledGmsOrPhonesky()")
    logger.info { "Play app install was canceled." }
    // Cancelled is not Installing, so skip, finish and a new showAppChooser are allowed
    // afterwards.
    updateStatus(AppInstallSetupStep.Status.Cancelled)
  }

  fun onGmsOrPhoneskySkipped() {
    assertStatus(AppInstallSetupStep.Status.Installing, "skippedGmsOrPhonesky()")
    logger.info { "Play app install was skipped." }
    // A skipped install returns the step to Ready, so showAppChooser can be called again.
    updateStatus(AppInstallSetupStep.Status.Ready)
  }

  override fun skip() {
    // Throws while the status is Installing.
    ensureNotInProgress()
    logger.debugOrVerbose { "skipping step" }
    // Ends the step through the navigator given to onStepStarted.
    stepCompletionProvider.finish()
  }

  override fun finish() {
    // Ends the step exactly as skip does. It also throws while the status is Installing.
    ensureNotInProgress()
    logger.debugOrVerbose { "finishing step" }
    stepCompletionProvider.finish()
  }

  override fun toString(): String {
    // The status is read under the lock; isAvailable reads setupState without it.
    val status = synchronized(lock) { statusStore.getValue() }
    return "AppInstallSetupStepImpl(available=${isAvailable()}, status=$status)"
  }

  /** Logs only the length of a value instead of its content. */
  private fun Any.redacted(): String = "len(${toString().length})"

  /**
   * Maps a successful or failed Android ID fetch to the matching counter event.
   */
  private fun recordAndroidIdRetrieval(success: Boolean) =
    incrementCounter(
      if (success) AndroidIdEvent.RETRIEVE_ANDROID_ID_SUCCESS
      else AndroidIdEvent.RETRIEVE_ANDROID_ID_FAILURE
    )

  /** Counter hook; records nothing. */
  fun incrementCounter(counter: AndroidIdEvent) {}

  companion object {
    /**
     * Prefixes every log line of this step.
     */
    internal val logger = SetupLog.getLogger().withPrefix("[AppInstallSetupStep]")

    /**
     * Upper bound for fetching the watch Android ID in onStepStarted.
     */
    internal val timeout = 10.seconds
  }
}
