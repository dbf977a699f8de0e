/*
 * Runs the terms-of-service setup step as a small state machine over TermsStatus. onStepStarted
 * marks the step Ready. On the main dispatcher it then tries to register a capability and records
 * whether any connection configuration is enabled and connected. showTerms moves to Accepting and
 * launches the terms screen from an invisible host activity; an OK result reads consent, applies
 * its opt-ins and publishes TermsAccepted, while any other result publishes Declined and aborts
 * setup. Every status read and write goes through the lock zzo. onStepStarted must run first,
 * because later calls use the navigator it stores.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import app.setup.SetupNavigator
import app.style.StyleConfiguration
import com.google.android.clockwork.api.common.settings.LocationApi
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.ConsentInfo
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import kotlin.NotImplementedError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import result.Result2

abstract class TermsOfServiceSetupStepBase(
    private val appContext: Context,
    private val setupStateInternal: SetupState,
    private val rowLe: LocationConsentChecker,
    private val loggingConsentApi: ReportingConsentManager,
    private val cloudSyncManager: CloudSyncManager,
    private val wifiSyncManager: WifiSyncManager,
    private val auditRecording: AuditRecorder,
    private val invisibleActivityProvider: InvisibleActivityProvider,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val connectionClient: ConnectionClient,
    private val styleConfiguration: StyleConfiguration,
    private val capabilityManager: zzaou,
    private val setupLogger: CallEventListener,
    private val featureFlags: SessionComponent,
) : TermsOfServiceSetupStep() {
    /**
     * Lock for the status store, so that the check-then-set steps in showTerms, zzp, zzq, finish
     * and navigateBack see a consistent status.
     */
    private val zzo = Any()

    /**
     * Consent client whose consentStatus is read only after the terms screen returns RESULT_OK.
     */
    @SuppressLint("RestrictedApi")
    private val zzq = Wearable.getConsentClient(appContext)

    /**
     * Holds the current status, starting at Initial; status exposes it as a flowable, so every zzs
     * write reaches observers.
     */
    private val zzs = LatestValueStore<TermsOfServiceSetupStep.TermsStatus>(TermsOfServiceSetupStep.TermsStatus.Initial)

    final override val status = zzs.toCurrentFlowable()

    /**
     * Assigned in onStepStarted; finish, navigateBack and the decline path throw if they run
     * before that.
     */
    protected lateinit var stepCompletionProvider: SetupNavigator

    /**
     * Host activity given to the invisibleActivityProvider callback; zzw finishes and clears it.
     */
    private var zzp: ComponentActivity? = null

    /**
     * Null until the coroutine started in onStepStarted has finished zzv; subclasses read it
     * through zzj.
     */
    private var zzr: Boolean? = null

    abstract override fun isAvailable(): Boolean

    @Suppress("ForbidBuildCollections")
    override val termsOfService: List<TermsOfServiceSetupStep.TermInfo> get() {
        throw NotImplementedError("TOS getTermsOfService is a legacy API")
    }

    final override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
        TosStepLogger.getLogger().debug { "[TosBaseStep] onStepStarted()" }
        this.stepCompletionProvider = stepCompletionProvider
        // Status becomes Ready before the coroutine starts, so showTerms can be called at once and
        // does not have to wait for the capability or connection checks.
        zzs(TermsOfServiceSetupStep.TermsStatus.Ready)
        setupStateInternal.setPhoneSetupDone(true)

        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            // zzu only logs failures, so zzv and the zzr write still run when capability
            // registration fails.
            zzu()
            zzr(zzv())
        }
    }

    final override fun showTerms() {
        // The capability registration is launched again but not awaited, so the terms screen may
        // open before it finishes.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            zzu()
        }
        // zzq throws if a terms screen is already pending (status Accepting), before the status is
        // changed again.
        val gmsConfig = synchronized(zzo) {
            zzq(TermsOfServiceSetupStep.TermsStatus.Accepting, "showTerms()")
            zzs(TermsOfServiceSetupStep.TermsStatus.Accepting)
            styleConfiguration
        }
        invisibleActivityProvider.setCallback { activity, registry ->
            zzp = activity
            // The result callback finishes the host activity first, so it is closed on both the
            // accept path and the decline path.
            val launcher = registry.register("GMS_TOS_KEY", activity, androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
                activity.finish()

                // Only RESULT_OK counts as acceptance; RESULT_CANCELED or any other code takes the
                // decline path.
                val isAccepted = it.resultCode == Activity.RESULT_OK
                TosStepLogger.getLogger().info {
                    "[TosConsentLoggingStep] acceptGms() auditorTosConsentsAccepted before call: $isAccepted"
                }
                if (isAccepted) {
                    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                        // If consentStatus fails, the status goes back to Ready so that showTerms
                        // can be called again; on success zzo takes over.
                        zzapq.zzb(zzq.consentStatus).onSuccess { zzo(it) }
                            .onFailure { TosStepLogger.getLogger().warnWithThrowable(it, ConsentInfoErrorLogLambda); zzs(TermsOfServiceSetupStep.TermsStatus.Ready) }
                    }
                } else {
                    // Throws unless the status is still Accepting, so a result that arrives after
                    // another transition stops here.
                    zzp(TermsOfServiceSetupStep.TermsStatus.Accepting, "declineGms()")
                    TosStepLogger.getLogger().info {
                        "[TosConsentLoggingStep] declineGms()"
                    }
                    // Declined is published before the host activity is cleared and setup is
                    // aborted.
                    zzs(TermsOfServiceSetupStep.TermsStatus.Declined)
                    zzw()
                    stepCompletionProvider.abortSetup()
                }
            }
            // The intent is built from the location checker's availability, the style captured
            // under the lock, the setup state and the feature flags.
            launcher.launch(
                createTermsOfServiceIntent(
                    rowLe.isAvailable(),
                    gmsConfig,
                    setupStateInternal,
                    featureFlags,
                )
            )
        }
    }

    override fun accept(acceptedTerms: List<TermsOfServiceSetupStep.ExplicitTerm>) {
        throw NotImplementedError("TOS accept is a legacy API")
    }

    override fun decline() {
        throw NotImplementedError("TOS decline is a legacy API")
    }

    /**
     * Registers the required capability; a failure is only logged.
     */
    private suspend fun zzu() {
        val result = capabilityManager.zza(PhoneSetupCapability.zza.capability)
        val exception = result.exceptionOrNull()
        if (exception != null) {
            TosStepLogger.getLogger().warnWithThrowable(exception) {
                "TOS consent: capability adding failed"
            }
        }
    }

    final override fun cleanup() {
        zzw()
    }

    /**
     * Applies the opt-ins of the given consent and moves the step to the accepted status
     * once the started work has completed.
     */
    fun zzo(consentInfo: ConsentInfo) {
        // Throws unless the status is Accepting, so a consent result that arrives after a decline
        // or a reset cannot mark the step accepted.
        zzp(TermsOfServiceSetupStep.TermsStatus.Accepting, "acceptGms()")
        // The three flags are passed in the order of opt-in ids 2, 1 and 3.
        val gmsResult = TermsOfServiceSetupStep.TermsStatus.TermsAccepted(
            consentInfo.hasOptIn(2),
            consentInfo.hasOptIn(1),
            consentInfo.hasOptIn(3)
        )
        TosStepLogger.getLogger().info { "acceptGms() result: $gmsResult" }
        val job = Job()
        val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher + job)
        scope.launch {
        }
        // Opt-in 3 sets both the contacts grant and the network location setting; the safe calls
        // skip the setting write when nextStep or one of its models is null.
        setupStateInternal.setContactsGranted(consentInfo.hasOptIn(3))
        setupStateInternal.nextStep?.settingsModel?.watchSettingsModel?.set(
            LocationApi.SETTING_NETWORK_LOCATION_OPT_IN,
            consentInfo.hasOptIn(3),
        )
        // This branch is taken only when the location checker is unavailable and the phone is
        // either switching or has not opted in to Wi-Fi sync.
        if (!rowLe.isAvailable()
            && (setupStateInternal.isPhoneSwitching || !wifiSyncManager.isWifiSyncOptedIn())
        ) {
            scope.launch {
            }
        }
        // complete() lets the job finish once every child launched in scope has ended.
        // invokeOnCompletion then publishes TermsAccepted, or publishes it immediately if the job
        // has already completed.
        job.complete()
        job.invokeOnCompletion { zzs(gmsResult) }
    }

    /**
     * Returns whether any configuration of the connection client is accepted by [ConnectionConfigurationChecks.isEnabledAndConnected].
     */
    private suspend fun zzv(): Boolean {
        var hasValidConfig: Boolean = false
        // A null value is turned into a failure, so a failed call and a missing value both give
        // false.
        var configs = zzapq.zzb(connectionClient.configs)
        if (configs.getOrNull() == null) {
            configs = Result.failure(
                IllegalStateException("Received a null result when a value was required.")
            )
        }
        if (configs.isSuccess) {
            // Example: an empty array, or an array in which no configuration passes the check,
            // gives false.
            hasValidConfig = (configs.getOrNull() as Array<ConnectionConfiguration>).any { ConnectionConfigurationChecks.isEnabledAndConnected(it) }
        }
        return hasValidConfig
    }

    protected fun zzb(): LatestValueStore<TermsOfServiceSetupStep.TermsStatus> = zzs

    protected fun zzj(): Boolean? = zzr

    protected fun zzr(zzr: Boolean?) {
        this.zzr = zzr
    }

    /**
     * Sets the status under the lock. It is public, so code outside this class can also set the
     * status, including Finished, which finish accepts.
     */
    fun zzs(status: TermsOfServiceSetupStep.TermsStatus) {
        synchronized(zzo) {
            zzs.setValue(status)
        }
    }

    /**
     * Throws unless the step currently has the given status.
     */
    protected fun zzp(status: TermsOfServiceSetupStep.TermsStatus, name: String) {
        // On a mismatch it reports INVALID_STATUS_ERROR to setupLogger and then throws
        // IllegalStateException. The debug line is written only when the check passes.
        synchronized(zzo) {
            val currentStatus = zzs.getValue()
            if (currentStatus != status) {
                setupLogger.sendCallAction(this, SetupErrorCode.INVALID_STATUS_ERROR, true)
                error("$name called when step is $currentStatus instead of $status.")
            }
        }
        TosStepLogger.getLogger().debug { "$name called." }
    }

    /**
     * Throws if the step currently has the given status.
     */
    protected fun zzq(status: TermsOfServiceSetupStep.TermsStatus, name: String) {
        // This is the inverse of zzp: it reports and throws only when the status equals the one
        // given, and passes for any other status.
        synchronized(zzo) {
            if (zzs.getValue() == status) {
                setupLogger.sendCallAction(this, SetupErrorCode.INVALID_STATUS_ERROR, true)
                error("$name called when step is $status.")
            }
        }
        TosStepLogger.getLogger().debug { "$name called." }
    }

    /**
     * Close the hosted activity for showing terms and cleanup the activity reference
     */
    private fun zzw() {
        TosStepLogger.getLogger().debug { "[TosConsentLoggingStep] cleanup()" }
        // Because of the null-safe call and the reset, a second zzw call (for example from cleanup
        // after finish) does nothing.
        zzp?.finish()
        zzp = null
    }

    final override fun finish() {
        TosStepLogger.getLogger().info { "[TosConsentLoggingStep] finish()" }
        synchronized(zzo) {
            val status = zzs.getValue()
            // Only an accepted status or Finished may finish the step. Otherwise it throws, the
            // activity stays open and the navigator is not finished.
            if (status !is TermsOfServiceSetupStep.TermsStatus.TermsAccepted && status != TermsOfServiceSetupStep.TermsStatus.Finished) {
                setupLogger.sendCallAction(this, SetupErrorCode.INVALID_STEP_FINISH_ERROR, true)
                error("finish() called before TOS accepted. Current status: $status")
            }
        }
        // The host activity is closed only after the check passes, and the navigator is finished
        // last.
        zzw()
        stepCompletionProvider.finish()
    }

    final override fun navigateBack(): Boolean {
        TosStepLogger.getLogger().info { "[TosConsentLoggingStep] navigateBack()" }
        // The host activity is closed even when back is not handled, including while the status is
        // Accepting.
        zzw()
        var handled = false
        synchronized(zzo) {
            // While the status is Accepting, back returns false without asking the navigator.
            if (zzs.getValue() != TermsOfServiceSetupStep.TermsStatus.Accepting) {
                handled = stepCompletionProvider.navigateBack()
            }
            TosStepLogger.getLogger().info { "stepCompletionProvider.navigateBack() result: $handled" }
        }
        return handled
    }
}
