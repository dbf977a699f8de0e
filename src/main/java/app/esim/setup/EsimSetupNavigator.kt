/*
 * Runs an eSIM setup flow for one paired watch and shows each step on screen. Each start method
 * looks up the watch's eSIM model by peer id, gets a SetupEngine, subscribes `handleStep` to its
 * step changes and starts it. `handleStep` sends each step to a navigation destination, opens a
 * store page, or, on a null step, ends the flow. The NavController and activity must be set before
 * steps arrive, because those calls are skipped while they are null. `currentStep`, `currentId`
 * and `navigateOnFinish` are shared between the start, cancel and step-handling paths.
 */
package app.esim.setup

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import app.setup.SetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.DownloadProfileSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.OdsaCompleteSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WaitProfileDownloadSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep
import setup.GenericSetupStep
import steps.AppInstallSetupStep2
import steps.RetrySetupStep
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.esim.EsimStepsActivity
import androidx.navigation.NavController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

class EsimSetupNavigator constructor(private val watchApi: WatchApi) {
    /**
     * Stays null until `setNavController` is called; until then every `navigate` in `handleStep`
     * does nothing.
     */
    private var navController: NavController? = null
    /**
     * Used for the store launch and for finishing the flow; while null, both are skipped.
     */
    private var activity: ComponentActivity? = null

    private var setupEngine: SetupEngine? = null
    /**
     * The last step passed to `handleStep`, which `navigateBack` reads; a null value means the
     * flow has ended.
     */
    var currentStep: SetupStep? = null
        private set
    /**
     * Peer id from the most recent start call, kept so a cancelled flow can reopen
     * `EsimStepsActivity` for the same watch.
     */
    private var currentId: String = ""
    /**
     * Set only by `cancelSetup` and cleared on the next null step, so the steps screen is reopened
     * once per cancel.
     */
    private var navigateOnFinish = false

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    fun setActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    /**
     * Returns null when no paired watch has this peer id or the watch has no eSIM model.
     */
    fun findEsimModel(id: String): esim.EsimModel? = watchApi.getWatchByPeerId(id)?.esimModel

    /**
     * The setup flows that the watch's eSIM model offers, looked up again whenever the paired
     * watches change: they load after the app starts, so a screen opened first finds no watch yet.
     */
    fun supportedSetupFlows(id: String): LiveData<List<ProvisioningMethod>> =
        watchApi.pairedWatches.toLiveData().switchMap {
            // When the model is missing, this is an empty MutableLiveData that never emits, so
            // observers get nothing until `pairedWatches` changes and the watch is found.
            findEsimModel(id)?.supportedSetupFlows?.toLiveData() ?: MutableLiveData()
        }

    /** Navigates to the screen of the given setup step; a null step ends the flow. */
    private fun handleStep(step: SetupStep?) {
        // Stored before navigating so the destination screen can read the step through
        // `currentStep`.
        currentStep = step
        Logger.debug(TAG, "handleStep %s", step)

        when (step) {
            is QrScannerSetupStep -> navController?.navigate(Ids.qrScannerStep)
            is GenericSetupStep -> {
                navController?.navigate(Ids.genericStep)
            }
            is RetrySetupStep -> {
                navController?.navigate(Ids.retryStep)
            }
            is ConfirmDownloadSetupStep -> {
                navController?.navigate(Ids.confirmDownloadStep)
            }
            is DownloadProfileSetupStep -> {
                navController?.navigate(Ids.downloadProfileStep)
            }
            is AppInstallSetupStep2 -> {
                // Open the Play Store page of the app that has to be installed first
                if (step.appInfo?.isPackageNeedPreInstalled == true) {
                    val launchIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${step.appInfo?.packageName}")
                        )
                    // The store page is opened as a new task.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity?.startActivity(launchIntent)
                }else{
                    // With no app to preinstall, finishing the step at once lets the engine move
                    // on without showing a screen.
                    step.finish()
                }
            }
            is CarrierOperationSetupStep -> {
                navController?.navigate(Ids.carrierOperationStep)
            }
            is WebViewSetupStep -> {
                navController?.navigate(Ids.webViewStep)
            }
            is OdsaCompleteSetupStep -> {
                navController?.navigate(Ids.odsaCompleteStep)
            }
            is WaitProfileDownloadSetupStep -> {
                // Nothing to show while the profile downloads
            }
            // A null step means the engine has no further step: the flow's activity closes, and
            // after a cancel the steps screen is reopened.
            null -> {
                activity?.finish()
                if (navigateOnFinish) {
                    navigateOnFinish = false
                    // The finished activity still serves as the context; if none was ever set, the
                    // application object is used.
                    EsimStepsActivity.start((activity ?: CommonUtils.getApplication())!!, currentId)
                }
            }
        }
    }

    fun startQrCodeSetup(id: String) {
        currentId = id
        findEsimModel(id)?.let {
            // If the watch or its model is not found, or `createSetupFlow` returns null, nothing
            // starts and nothing is logged.
            it.createSetupFlow(ProvisioningMethod.QR_CODE)?.subscribe { setupEngineResult ->
                if (setupEngineResult.isSuccess) {
                    // A failure result carries no engine
                    val value = setupEngineResult.getOrNull()
                    // The result can succeed and still hold a `result.Failure` value; that case is
                    // treated as having no engine.
                    val engine = (if (value is result.Failure) null else value) as SetupEngine?
                    if (engine != null) {
                        setupEngine = engine
                        // The subscription is made before `start()`, so steps emitted while the
                        // engine starts also reach `handleStep`.
                        engine.currentStep.subscribe { stepChange ->
                            handleStep(stepChange.currentStep)
                        }
                        engine.start()
                    }
                } else {
                    Logger.error(TAG, "QR_CODE createSetupFlow error")
                }
            }
        }
    }

    fun startManagingSubscription(id: String, iccid: String) {
        currentId = id
        // Unlike the QR and ODSA paths, the engine is returned directly instead of through a
        // subscription.
        setupEngine = findEsimModel(id)?.manageSubscription(iccid)
        setupEngine!!.currentStep.subscribe { stepChange -> handleStep(stepChange.currentStep) }
        setupEngine!!.start()
    }

    fun startOdsaSetup(id: String) {
        currentId = id
        findEsimModel(id)?.let {
            // Same sequence as the QR path, but uses the ODSA provisioning method.
            it.createSetupFlow(ProvisioningMethod.ODSA)?.subscribe { setupEngineResult ->
                if (setupEngineResult.isSuccess) {
                    // A failure result carries no engine
                    val value = setupEngineResult.getOrNull()
                    val engine = (if (value is result.Failure) null else value) as SetupEngine?
                    if (engine != null) {
                        setupEngine = engine
                        engine.currentStep.subscribe { stepChange -> handleStep(stepChange.currentStep) }
                        engine.start()
                    }
                } else {
                    Logger.error(TAG, "ODSA createSetupFlow error")
                }
            }
        }
    }

    /** Hands the back key to the current step (the QR scanner's goes back); false when it can't. */
    fun navigateBack(): Boolean = (currentStep as? QrScannerSetupStep)?.navigateBack() ?: false

    /**
     * Does nothing when no setup engine has been created yet.
     */
    fun abortSetup() { setupEngine?.abort() }

    fun cancelSetup() {
        // The flag is set before aborting, so a null step that follows the abort makes
        // `handleStep` reopen the steps activity.
        navigateOnFinish = true
        abortSetup()
    }

    companion object {
        private const val TAG = "EsimSetupNavigator"
    }
}
