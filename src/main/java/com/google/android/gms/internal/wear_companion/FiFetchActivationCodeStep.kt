/*
 * Runs the Fi eSIM activation-code fetch as a setup step. It opens a gRPC channel to the carrier
 * app's provisioning service, sends one ProvisionDevice request and publishes progress as an
 * observable FetchActivationCodeStep.Status. Calls must come in order: onStepStarted stores the
 * navigator and builds the channel, then startFetchingActivationCode posts IN_PROGRESS and issues
 * the call. ActivationCodeFetchCallback posts the outcome on the executor, and onStepStopped shuts
 * the channel down. The callback reaches the status store, ActivationCodeState and navigator
 * through the companion helpers, and status writes are serialized by a lock.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.util.Log
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.provisioning.fi.FetchActivationCodeStep
import com.google.android.gms.internal.wear_companion.ProvisionDeviceRequest.DeviceInfo
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import esim.activation.ActivationCodeState
import esim.device.EsimDeviceInfo
import state.ObservedValue
import io.grpc.ManagedChannel
import io.grpc.stub.ClientCalls
import java.util.concurrent.Executor

@TargetApi(28)
class FiFetchActivationCodeStep(
    private val telephonyManager: TelephonyManager,
    private val packageManager: PackageManager,
    private val executor: Executor,
    private val application: Application,
    private val esimDeviceInfo: EsimDeviceInfo,
    private val provisioningState: ActivationCodeState,
    private val fiEsimServiceProvider: AuditModule,
    private val carrierConfigurationProvider: CarrierConfigurationProvider,
    private val eventFactory: EventLoggerFactory?,
    private val cwEsimBuilder: CwEsimBuilder,
    private val stepCounterFactory: StepViewFactory,
) : FetchActivationCodeStep() {
    /**
     * Both lateinit fields are set only in onStepStarted. If abort, finish,
     * startFetchingActivationCode or onStepStopped runs first, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stepCompletionProvider: SetupNavigator
    private lateinit var managedChannel: ManagedChannel
    /**
     * Stays null unless onStepStarted gets a non-null step view and eventFactory is non-null.
     */
    private var sessionTracker: ModuleSingleton? = null
    private val esimBuilderWrapper = EsimLogger(cwEsimBuilder)

    /**
     * Gives the callback the injected state so that it can store the fetched code.
     */
    fun getProvisioningState(): ActivationCodeState {
        return provisioningState
    }

    /**
     * Creates the event config that carries the eSIM built by [cwEsimBuilder].
     */
    fun buildRequestConfig():
            CounterEvent.EventConfig {
        return CounterEvent.EventConfig.newBuilder()
            .setEsim(cwEsimBuilder.build())
            .build()

    }

    /**
     * Starts at NOT_STARTED. getStatus exposes it, and postStatus is the only code here that
     * writes it.
     */
    private val statusSource = LatestValueStore(FetchActivationCodeStep.Status.NOT_STARTED)
    private val lock = Any()

    /**
     * IN_PROGRESS is written from the thread calling startFetchingActivationCode, and outcomes are
     * written from the callback on executor. The lock keeps these writes from interleaving.
     */
    private fun postStatus(status: FetchActivationCodeStep.Status) {
        synchronized(lock) { statusSource.setValue(status) }
    }

    /**
     * Built once at construction and passed to every fetch, so all responses go through the same
     * handler.
     */
    private val fetchCallback = ActivationCodeFetchCallback(this)

    override fun getStatus(): ObservedValue<FetchActivationCodeStep.Status> =
        statusSource.toCurrentFlowable()

    /**
     * Only delegates to the stored navigator. It does not cancel an in-flight fetch or change the
     * status.
     */
    override fun abort() {
        stepCompletionProvider.abortSetup()
    }

    override fun finish() {
        // Uses the same validity guard as the callback's SUCCESS path; an invalidated navigator
        // only produces an error log.
        if (stepCompletionProvider.isValid()) {
            stepCompletionProvider.finish()
        } else {
            if (Log.isLoggable(logTags[0], Log.ERROR)) {
                // Long messages are split so that each log line stays within the size limit.
                for (chunk in "StepCompletionProvider is already invalidated"
                    .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                    Log.e(logTags[0], logTags[1] + " " + chunk)
                }
            }
        }
    }

    /**
     * Always reports the step as available; no device or carrier check is made here.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
        if (eventFactory != null) {
            // Only the event config is built; no counter is reported here.
            buildRequestConfig()
        }
        // An event logger is created only when a step view exists. With a null eventFactory, the
        // safe call leaves sessionTracker null.
        val stepCounter = stepCounterFactory.createStepView(this)
        if (stepCounter != null) {
            sessionTracker =
                eventFactory?.createEventLogger(stepCounter, buildRequestConfig())
        }
        // The navigator is stored before the channel is built, so abort and finish can still use
        // it if channel setup throws afterwards.
        this.stepCompletionProvider = stepCompletionProvider
        ModuleRegistry.get().bind(ServiceBinding(application, executor))

        val carrierApp = carrierConfigurationProvider.getCarrierAppPackage()

        // The intent carries the binding action and is limited to the configured carrier app
        // package. It is then written as an android-app URI, which becomes the channel target.
        val builder = Intent("com.google.android.libraries.wear.companion.esim.action.BIND_WEAR_ESIM_PROVISIONING_SERVICE")
        builder.setPackage(carrierApp)

        val channelBuilder = ChannelBuilder.forUri(
            builder.toUri(Intent.URI_ANDROID_APP_SCHEME),
            application
        )
        channelBuilder.setNetworkOptions(ChannelOptions.forApp(application))
        managedChannel = channelBuilder.build()
    }

    override fun onStepStopped() {
        if (eventFactory != null) {
            // Only the event config is built; no counter is reported here.
            buildRequestConfig()
        }
        // shutdownNow cancels calls still in flight, so a pending fetch then completes through the
        // callback's onFailure path.
        managedChannel.shutdownNow()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun startFetchingActivationCode() {
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (chunk in "Start fetching activation code from Fi service"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                Log.i(logTags[0], logTags[1] + " " + chunk)
            }
        }

        // IN_PROGRESS is posted before the request is built. If getPackageInfo below throws
        // NameNotFoundException, the status stays IN_PROGRESS and no call is made.
        postStatus(FetchActivationCodeStep.Status.IN_PROGRESS)

        // An empty OS version or device model falls back to a fixed string. The profile version
        // code is read from this app's own package.
        val profileRequest = ProvisionDeviceRequest.newBuilder()
            .setStatus(
                ProfileStatusMessage.newBuilder()
                    .setLabel("RVC")
                    .setStatus(28)
                    .build()
            )
            .setDeviceInfo(
                DeviceInfo.newBuilder()
                    .setWearVersion("wear3")
                    .setPlatform("Android")
                    .setWearBuild("wear3")
                    .setOsVersion(esimDeviceInfo.getOsVersion().takeIf { it.isNotEmpty() }
                        ?: "Android")
                    .setDeviceModel(esimDeviceInfo.getDeviceModel().takeIf { it.isNotEmpty() }
                        ?: "wear3")
                    .build()
            )
            .setEventId(esimDeviceInfo.getEventId())
            .setProfile(
                ProfileInfo.newBuilder()
                    .setVersionCode(
                        packageManager
                            .getPackageInfo(application.packageName, 0)
                            .versionCode
                    )
            )
            .build()

        // The stub only supplies the channel and call options. The unary call is started directly
        // and returns a future for its single response.
        val futureStub = ProvisionServiceGrpc.newFutureStub(managedChannel)
        val responseFuture: ListenableFuture<FetchResponse> =
            ClientCalls.futureUnaryCall(
                futureStub.getChannel()
                    .newCall(
                        ProvisionServiceGrpc.provisionDeviceMethod(),
                        futureStub.getCallOptions()
                    ),
                profileRequest
            )
        // The callback runs on executor, not on the thread that completes the future.
        Futures.addCallback(
            responseFuture,
            fetchCallback,
            executor
        )
    }

    /**
     * Returns a fixed name that does not depend on the step's state.
     */
    override fun toString(): String {
        return "FetchActivationCodeStep"
    }

    companion object {
        /**
         * postStatus and stepCompletionProvider are private, so the callback reaches them through
         * these two helpers.
         */
        fun postStatusFor(
            step: FiFetchActivationCodeStep,
            status: FetchActivationCodeStep.Status
        ) {
            step.postStatus(status)
        }

        fun getStepCompletionProvider(step: FiFetchActivationCodeStep): SetupNavigator {
            return step.stepCompletionProvider
        }

        /**
         * Index 0 is used as the Log tag, and index 1 as the prefix written before each message
         * chunk.
         */
        val logTags =
            makeTagPair(
                SetupSdkLogging.getSetupTag(),
                "[FiFetchActivationStep]"
            )
    }

}
