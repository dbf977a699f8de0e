package setup

import account.AccountSetupStep
import com.torsazo.setup.custom.TorsazoAccountSetupStep
import app.setup.DeferrablePermissionStep
import app.setup.GrantablePermissionStep
import app.setup.ActionableSetupStep
import app.setup.OptionalPermissionStep
import app.setup.RequiredPermissionStep
import app.setup.SetupEngineFactory
import app.setup.SetupStep
import app.setup.SkippablePermissionStep
import app.setup.WatchEmulatorOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.Wear3SetUpActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SetupNavigator(
        private val setupApi: SetupEngineFactory,
        private val watchApi: WatchApi
) {

    /**
     * Assigned by whichever start method runs; reading it earlier, as abort, abortSetup and
     * currentStep do, throws UninitializedPropertyAccessException.
     */
    private lateinit var setupEngine: SetupEngine

    /**
     * Observed with observeForever, so no lifecycle detaches the observer; only the null-step
     * branch of navigateTo removes it.
     */
    private lateinit var currentStepLiveData: LiveData<SetupEngine.SetupStepChange>

    /**
     * Starts false, so any navigation before the first onResume is queued rather than sent.
     */
    private var resumed = false

    /**
     * Null until bindNavController; while it is null, every route builder drops its request
     * instead of queuing it.
     */
    private var navController: androidx.navigation.NavController? = null

    /**
     * Holds a single pending request: a second navigation while paused overwrites the first, so
     * onResume replays only the latest step's screen.
     */
    private var pendingRequest: androidx.navigation.NavDeepLinkRequest? = null

    private var pendingOptions: androidx.navigation.Navigator.Extras? = null

    /**
     * Set by abortSetup and cleared when the null step consumes it, so Wear3SetUpActivity starts
     * at most once per abortSetup.
     */
    private var finishOnDone: Boolean = false

    /**
     * Used to finish the flow and to start the eSIM intent; the application context stands in when
     * it is null.
     */
    private var activity: ComponentActivity? = null

    /**
     * URI-encoded into the watchPairing and watchConnection routes, so it should be set with
     * setWatchId before those steps arrive.
     */
    private var watchId: String? = null

    /**
     * When set, every route navigation carries it as a shared element named share1.
     */
    private var shareWatchView: View? = null

    /**
     * Every engine step change lands here; navigateTo treats a change with a null currentStep as
     * the end of setup.
     */
    private val stepObserver = Observer<SetupEngine.SetupStepChange> { change ->
        Logger.debug(TAG, "SDK setup step changed")
        navigateTo(change.currentStep)
    }

    var isEmulatorMode = false

    fun setShareWatchView(shareWatchView: View) {
        Logger.debug(TAG, "shareWatchView")
        this.shareWatchView = shareWatchView
    }

    /**
     * With a host, the emulator engine gets WatchEmulatorOptions built from host and password, and
     * the password may be null; without a host the factory's default emulator engine is used. Like
     * the other start methods, it creates the engine, attaches the observer and then calls
     * start().
     */
    fun startEmulatorSetup(host: String? = null, password: String? = null) {
        Logger.warn(TAG, "starting emulator setup $host")
        setupEngine = if (host != null) {
            setupApi.createWatchEmulatorSetupEngine(WatchEmulatorOptions(host, password))
        } else {
            setupApi.createWatchEmulatorSetupEngine()
        }
        currentStepLiveData = setupEngine.currentStep.toLiveData()
        currentStepLiveData.observeForever(stepObserver)
        setupEngine.start()
    }

    /**
     * Builds the engine from the extras bundle, with the same added steps as startWatchSetup, then
     * observes and starts it.
     */
    fun startSetup(extras: Bundle) {
        Logger.warn(TAG, "starting setup")
        buildSetupBuilder(extras).build().also { setupEngine = it }
        currentStepLiveData = setupEngine.currentStep.toLiveData()
        currentStepLiveData.observeForever(stepObserver)
        setupEngine.start()
    }

    fun startWatchSetup() {
        Logger.warn(TAG, "starting watch setup")
        val builder = buildWatchSetupBuilder()
        // On API levels below 31 (Android 12) the builder is switched to its legacy discovery
        // step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            builder.useLegacyDiscoveryStep()
        }
        val setupEngine: SetupEngine = builder.build()
        this.setupEngine = setupEngine
        currentStepLiveData = setupEngine.currentStep.toLiveData()
        currentStepLiveData.observeForever(stepObserver)
        setupEngine.start()
    }

    /**
     * Both builders insert the Google Assistant step right after the SMS permission step, and the
     * vendor account step right after the Google accounts step.
     */
    private fun buildWatchSetupBuilder() =
            setupApi.createSetupEngineBuilder()
                    .addAfter(StepType.SMS_PERMISSION).step(StepType.GOOGLE_ASSISTANT)
                    .buildSteps()
                    .addAfter(StepType.GOOGLE_ACCOUNTS).step(TorsazoAccountSetupStep())
                    .buildSteps()

    /**
     * Identical to buildWatchSetupBuilder except that the extras bundle is handed to the engine
     * builder.
     */
    private fun buildSetupBuilder(extras: Bundle) =
            setupApi.createSetupEngineBuilder(extras)
                    .addAfter(StepType.SMS_PERMISSION).step(StepType.GOOGLE_ASSISTANT)
                    .buildSteps()
                    .addAfter(StepType.GOOGLE_ACCOUNTS).step(TorsazoAccountSetupStep())
                    .buildSteps()

    // Shared element transition for the watch view, if one was set.
    private fun getSharedElements(): androidx.navigation.Navigator.Extras? {
        // Returns null when no view was set, so navigation then carries no extras.
        return shareWatchView?.let {
            androidx.navigation.fragment.FragmentNavigatorExtras(Pair(it, "share1"))
        }
    }

    /**
     * Branches are tested from top to bottom and the first type the step matches wins, so a step
     * implementing several of these types takes the earliest route and the order of the checks is
     * part of the mapping. A non-null step of no listed type throws from inside the observer, and
     * null means setup has ended.
     */
    private fun navigateTo(step: SetupStep?) {
        Logger.debug(TAG, "navigate() $step")
        if (step is TermsOfServiceSetupStep) {
            Logger.debug(TAG, "TermsOfServiceFragment")
            navigateToRoute("tos")
        } else if (step is EmulatorConnectionSetupStep) {
            Logger.debug(TAG, "EmulatorConnectionFragment")
            navigateToRoute("emulatorConnection")
        } else if (step is steps.GoogleAccountsTransferStep) {
            Logger.debug(TAG, "GoogleAccountSyncFragment")
            navigateToRoute("googleAccountSetup")
        } else if (step is AccountSetupStep) {
            navigateAccountTransfer()
        } else if (step is LockScreenSetupStep) {
            navigateLockScreen()
        } else if (step is CompanionDeviceManagerDiscoverySetupStep) {
            Logger.debug(TAG, "CdmDiscoveryFragment")
            navigateToRoute("cdmDiscovery")
        } else if (step is WatchDiscoverySetupStep) {
            Logger.debug(TAG, "WatchDiscoveryFragment")
            navigateToRoute("watchDiscovery")
        } else if (step is CompanionDeviceManagerSetupStep) {
            Logger.debug(TAG, "CompanionDeviceManagerFragment")
            navigateToRoute("companionDeviceManager")
        } else if (step is WatchPairingSetupStep) {
            Logger.debug(TAG, "WatchPairingFragment")
            navigateWatchPairing()
        } else if (step is WatchConnectionSetupStep) {
            Logger.debug(TAG, "WatchConnectionFragment")
            navigateWatchConnection()
        } else if (step is NotificationAccessSetupStep) {
            Logger.debug(TAG, "NotificationAccessSetupStep")
            navigateToRoute("notificationAccessSetup")
        } else if (step is DisableBatteryOptimizationSetupStep) {
            Logger.debug(TAG, "DisableBatteryOptimizationSetupStep")
            navigateToRoute("disableBatteryOpt")
        } else if (step is AppInstallSetupStep) {
            Logger.debug(TAG, "AppInstallFragment")
            navigateToRoute("appInstall")
        } else if (step is ExitSetupStep) {
            Logger.debug(TAG, "ExitWatchSetup")
            navigateToRoute("exitWatchSetup")
        } else if (step is SkippablePermissionStep) {
            Logger.debug(TAG, "CalendarPermissionFragment")
            navigateToRoute("calendarPermission")
        } else if (step is DeferrablePermissionStep) {
            Logger.debug(TAG, "ContactsPermissionFragment")
            navigateToRoute("contactsPermission")
        } else if (step is GrantablePermissionStep) {
            Logger.debug(TAG, "LocationPermissionFragment")
            navigateToRoute("locationPermission")
        } else if (step is RequiredPermissionStep) {
            Logger.debug(TAG, "PhonePermissionFragment")
            navigateToRoute("phonePermission")
        } else if (step is OptionalPermissionStep) {
            Logger.debug(TAG, "SmsPermissionFragment")
            navigateToRoute("smsPermission")
        } else if (step is app.assistant.AssistantSession) {
            Logger.debug(TAG, "GoogleAssistantSetupStep")
            navigateToRoute("assistantSetup")
        } else if (step is CdmPermissionSyncConsentStep) {
            Logger.debug(TAG, "CdmPermissionSyncConsentStep")
            navigateToRoute("permissionSyncSetup")
        } else if (step is com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep) {
            Logger.debug(TAG, "GmsCheckInSetupStep")
            navigateToRoute("gmsCheckInSetup")
        } else if (step is RestoreSetupStep) {
            Logger.debug(TAG, "RestoreSetupStep")
            navigateToRoute("restoreSetup")
        } else if (step is PhoneSwitchingSetupStep) {
            Logger.debug(TAG, "PhoneSwitchingSetupStep")
            navigateToRoute("phoneSwitchingSetup")
        } else if (step is DayZeroOtaSetupStep) {
            Logger.debug(TAG, "DayZeroOtaSetupStep")
            // No update screen: an update the watch has (Downloading, UpdateInProgress) is requested, which
            // completes setup on the watch and follows its OTA status; the step ends once that has settled (the
            // states finish() takes), and an unrecoverable failure, which finish() refuses, aborts setup.
            var requested = false
            var settled = false
            step.getStatus().subscribe { status ->
                if (settled) return@subscribe
                if (status == DayZeroOtaSetupStep.Status.Downloading || status is DayZeroOtaSetupStep.Status.UpdateInProgress) {
                    if (!requested) step.requestUpdate()
                    requested = true
                } else if (status is DayZeroOtaSetupStep.Status.Failed && status.error == DayZeroOtaSetupStep.Error.UNRECOVERABLE) {
                    settled = true
                    abort()
                } else if (status == DayZeroOtaSetupStep.Status.Ready || status == DayZeroOtaSetupStep.Status.UpToDate ||
                        status is DayZeroOtaSetupStep.Status.Failed) {
                    settled = true
                    step.finish()
                }
            }
        } else if (step is ActionableSetupStep) {
            // Starts the eSIM setup action restricted to this app's package. startActivity returns
            // Unit, so the elvis fallback runs only when no activity is attached, and NEW_TASK is
            // then added because the application context is not an activity.
            Logger.debug(TAG, "esimSetup")
            val phoneSetupIntent = Intent("com.torsazo.companion.action.ESIM_SETUP")
            phoneSetupIntent.setPackage(CommonUtils.getApplication().packageName)
            activity?.startActivity(phoneSetupIntent) ?: run {
                phoneSetupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                CommonUtils.getApplication().startActivity(phoneSetupIntent)
            }
        } else if (step != null) {
            throw IllegalStateException("Unsupported step: $step")
        } else {
            // The observer is removed first so that no further change re-enters this method, and
            // then the activity finishes.
            Logger.debug(TAG, "Setup step is done")
            removeStepObserver()
            activity?.finish()
            // finish() does not clear the field, so a finished activity is still used as the
            // context when one was attached; otherwise the application context is used.
            val c = activity ?: CommonUtils.getApplication()
            if (finishOnDone) {
                finishOnDone = false
                Wear3SetUpActivity.start(c)
            }
        }
    }

    // While paused, the request is kept and replayed in onResume().
    private fun navigateWithOptions(request: androidx.navigation.NavDeepLinkRequest, options: androidx.navigation.Navigator.Extras?) {
        // Callers get here only after finding a bound navController, and onResume replays only
        // requests stored that way, which the !! relies on; the deep link goes out with no
        // NavOptions, only the extras.
        if (resumed) {
            navController!!
                    .navigate(request, null, options)
        } else {
            pendingRequest = request
            pendingOptions = options
        }
    }

    private fun navigateToRoute(route: String) {
        val request =
                androidx.navigation.NavDeepLinkRequest.Builder.fromUri(Uri.parse("referencecompanion://$route"))
                        .build()
        navController?.let {
            navigateWithOptions(request, getSharedElements())
        }
    }

    private fun navigateLockScreen() {
        Logger.debug(TAG, "LockScreenSetupStep")
        navigateToRoute("lockScreenSetup")
    }

    private fun navigateAccountTransfer() {
        Logger.debug(TAG, "torsazoAccountTransfer")
        navigateToRoute("torsazoAccountTransfer")
    }

    private fun navigateWatchConnection() {
        val request =
                androidx.navigation.NavDeepLinkRequest.Builder.fromUri(
                    Uri.parse(
                            "referencecompanion://watchConnection/${Uri.encode(watchId)}"))
                        .build()
        navController?.let {
            navigateWithOptions(request, getSharedElements())
        }
    }

    /**
     * Same pattern as navigateWatchConnection, with the watchPairing route.
     */
    private fun navigateWatchPairing() {
        val request =
                androidx.navigation.NavDeepLinkRequest.Builder.fromUri(
                    Uri.parse("referencecompanion://watchPairing/${Uri.encode(watchId)}"))
                        .build()
        navController?.let {
            navigateWithOptions(request, getSharedElements())
        }
    }

    /**
     * Called only from the null-step branch of navigateTo.
     */
    private fun removeStepObserver() {
        currentStepLiveData.removeObserver(stepObserver)
    }

    /**
     * Unlike abort, this marks the flow so that when the engine next reports no current step,
     * Wear3SetUpActivity is launched after the activity finishes.
     */
    fun abortSetup() {
        finishOnDone = true
        setupEngine.abort()
    }

    /**
     * Aborts without that relaunch; the OTA step's unrecoverable failure uses this.
     */
    fun abort() {
        setupEngine.abort()
    }

    /**
     * Until this is called, step routes are dropped, not queued.
     */
    fun bindNavController(navController: androidx.navigation.NavController) {
        Logger.debug(TAG, "bind")
        this.navController = navController
    }

    /**
     * Reads the current paired-watch list, treats an result.Failure value as no list, and picks one watch
     * with firstOrNull; the result is null when there is no list or no watch.
     */
    val esimModel: esim.EsimModel? get() {
        val watch: com.google.android.libraries.wear.companion.watch.PairedWatch? = watchApi.pairedWatches.currentValue
                ?.getOrNull()
                ?.firstOrNull()
        // The first paired watch is looked up again by peerId to reach its esimModel; a null from
        // either lookup gives null.
        return watch?.let { w ->
            watchApi.getWatchByPeerId(w.peerId)?.esimModel
        }
    }

    val currentStep: SetupStep? get() {
        // Reads the engine's latest step change directly; the result is null when no change is
        // held or setup has ended with a null step.
        return setupEngine.currentStep.currentValue?.currentStep
    }

    /**
     * Uses the first paired watch, as esimModel and peerId do, and falls back to Watch when none
     * is available.
     */
    val watchDisplayName: String get() {
        val watch: com.google.android.libraries.wear.companion.watch.PairedWatch? = watchApi.pairedWatches.currentValue
                ?.getOrNull()
                ?.firstOrNull()
        return watch?.displayName ?: "Watch"
    }

    val peerId: String? get() {
        val watch: com.google.android.libraries.wear.companion.watch.PairedWatch? = watchApi.pairedWatches.currentValue
                ?.getOrNull()
                ?.firstOrNull()
        return watch?.let { w ->
            w.peerId
        }
    }

    fun showHelpDialog(context: Context) {
        // The help text resource is parsed as HTML so that its markup renders in the dialog
        // message.
        MaterialAlertDialogBuilder(context)
                .setTitle(companion.R.string.wear_str_help)
                .setMessage(Html.fromHtml(context.getString(companion.R.string.wear_str_help_desc)))
                .show()
    }

    fun onPause() {
        // From here until onResume, navigateWithOptions stores requests instead of navigating.
        resumed = false
        Logger.info(TAG, "onPause")
    }

    fun onResume() {
        // resumed is set before the replay so that navigateWithOptions navigates instead of
        // storing the request again.
        resumed = true
        Logger.infoFormat(TAG, "onResume %s", pendingRequest)
        pendingRequest?.let {
            navigateWithOptions(it, pendingOptions)
            pendingRequest = null
            pendingOptions = null
        }
    }

    fun attachActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    fun setWatchId(watchId: String?) {
        this.watchId = watchId
    }

    companion object {
        private const val TAG = "SetupNavigator"
    }
}
