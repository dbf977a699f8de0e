/*
 * Builds eSIM provisioning flows for a watch: each entry point picks a provisioning state object,
 * builds an ordered list of setup steps that all share it, and wraps them in a configured setup
 * engine inside a ProvisioningFlow. createFlow reads and logs the carrier configuration, then
 * dispatches on the provisioning method to one of four flow builders. createActivationFlow passes
 * no configuration and builds only the ODSA steps for one subscription. Each step gets its own
 * CwEsimBuilder from createStepConfig, tagged with step type and key, subscription ID and watch
 * build fingerprint.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import com.google.common.util.concurrent.ListeningExecutorService
import esimmodel.EsimDeviceInfo as DeviceInfo
import esim.activation.ActivationState as AccountHolderState
import esim.activation.ActivationCodeState
import esim.activation.DefaultSmdpSmds
import esim.activation.OperationState
import esim.activation.ProvisioningFlow
import flow.ProvisioningFlowCreator
import esim.activation.QrCode
import esim.provisioning.DownloadProfile
import esim.provisioning.ManageSubscription
import wear.version.VersionInfo

/**
 * Holds the services the setup steps need. Each createFlow or createActivationFlow call constructs
 * new step objects around them, while the same dispatcher, carrier config and event logger factory
 * instances are shared by every flow it builds.
 */
class ProvisioningFlowFactory(
  private val qrCamera: ScreenRenderer,
  private val esimCommunicator: EsimCommunicator,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val odsaManager: EsimSessionApi,
  private val activationEventChannelProvider: ChannelHolder,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  private val carrierConfig: CarrierConfigurationProvider,
  private val telephonyManager: TelephonyManager,
  private val packageManager: PackageManager,
  private val executor: ListeningExecutorService,
  private val esimProfileCacheManager: ProfileCacheApi,
  private val application: Context,
  private val setupHelper: CarrierConnector,
  private val clock: Clock,
  private val eventLoggerFactory: EventLoggerFactory?,
  private val stepCounterFactory: StepViewFactory,
) : ProvisioningFlowCreator {
  override fun createFlow(
    method: ProvisioningMethod,
    peerId: String,
    deviceInfo: DeviceInfo,
    versionInfo: VersionInfo?,
  ): ProvisioningFlow {
    // When the provider has no current config, immutableConfig is null, and every step then gets
    // subscription ID 0 from createStepConfig.
    val mutableConfig = carrierConfig.currentConfig
    val immutableConfig = mutableConfig?.toBuilder()?.build()
    if (immutableConfig == null) {
      val tags = logTags
      // On user builds the gate is the DEBUG level, elsewhere INFO; either way the message is
      // written with Log.d, split into chunks of 4064 minus both tag lengths minus one for the
      // joining space.
      if (
        if (isUserBuild()) Log.isLoggable(tags[0], Log.DEBUG)
        else Log.isLoggable(tags[0], Log.INFO)
      ) {
        // Long messages are logged in chunks
        for (chunk in "immutableConfig is null".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.d(tags[0], tags[1] + " " + chunk)
        }
      }
    } else {
      val tags = logTags
      if (
        if (isUserBuild()) Log.isLoggable(tags[0], Log.DEBUG)
        else Log.isLoggable(tags[0], Log.INFO)
      ) {
        // Worked example: with a 12-character tags[0] and a 27-character tags[1], chunks are 4064
        // - 27 - 1 - 12 = 4024 characters, so this short message goes out as one line.
        val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
        for (chunk in "Set immutableConfig as ${immutableConfig.countryCode()}".chunked(chunkSize)) {
          Log.d(tags[0], tags[1] + " " + chunk)
        }
      }
    }

    // The when covers the four ProvisioningMethod values with no else, so adding a method value
    // needs a branch here. Every branch passes the same config and version info, and only the FI
    // branch needs deviceInfo.
    val accountHolderFlow =
      when (method) {
        ProvisioningMethod.QR_CODE -> createQrCodeFlow(peerId, immutableConfig, versionInfo)
        ProvisioningMethod.ODSA -> createOdsaFlow(peerId, immutableConfig, versionInfo)
        ProvisioningMethod.FI ->
          createFiFlow(peerId, deviceInfo, immutableConfig, versionInfo)

        ProvisioningMethod.DEFAULT_SMDP_SMDS -> {
          createDefaultSmdpSmdsFlow(peerId, immutableConfig, versionInfo)
        }
      }

    return accountHolderFlow
  }

  /**
   * The OperationState already carries a ManageSubscription for the given ICCID. Config and
   * version are null, so each step's CwEsimBuilder gets subscription ID 0 and an empty
   * fingerprint, and building the steps cancels the ODSA manager's pending operations.
   */
  override fun createActivationFlow(peerId: String, iccid: String): ProvisioningFlow {
    return createAsset(OperationState(operation = ManageSubscription(iccid = iccid))) { activationCodeState
      ->
      // This operation always uses ODSA flow
      buildOdsaSteps(peerId, activationCodeState, null, null)
    }
  }

  /**
   * Returns three steps in order: confirm download, confirmation code, download profile. All share
   * accountHolderState, and their step type comes from that state's subclass, so the same steps
   * are tagged QR_CODE in the QR flow and OPERATION in the ODSA flow.
   */
  private fun buildDefaultSteps(
    peerId: String,
    accountHolderState: AccountHolderState,
    iccProfileConfig: Configuration?,
    versionInfo: VersionInfo?,
  ): List<SetupStepModel> {
    // Built ahead of the list but placed second, between the confirm-download and download-profile
    // steps; of the three, only the confirm-download step gets the true flag.
    val confirmationCodeStep =
      SetupStepModel(
        ConfirmationCodeSetupStepImpl(
          provisioningState = accountHolderState,
          stepBuilder = eventLoggerFactory,
          cwEsimBuilder =
            createStepConfig(
              stepType = accountHolderState.stepType(),
              stepKey = StepKeys.CONFIRMATION_CODE,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          stepCounterFactory = stepCounterFactory,
        ),
        false,
      )
    return listOf(
      SetupStepModel(
        ConfirmDownloadSetupStepImpl(
          peerId = peerId,
          esimCommunicator = esimCommunicator,
          provisioningState = accountHolderState,
          carrierConfig = carrierConfig,
          mainCoroutineDispatcher = mainCoroutineDispatcher,
          stepBuilder = eventLoggerFactory,
          cwEsimBuilder =
            createStepConfig(
              stepType = accountHolderState.stepType(),
              stepKey = StepKeys.CONFIRM_DOWNLOAD,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          stepCounterFactory = stepCounterFactory,
        ),
        true,
      ),
      confirmationCodeStep,
      SetupStepModel(
        DownloadProfileSetupStepImpl(
          peerId = peerId,
          esimCommunicator = esimCommunicator,
          provisioningState = accountHolderState,
          mainCoroutineDispatcher = mainCoroutineDispatcher,
          carrierConfigurationProvider = carrierConfig,
          sessionFactory = eventLoggerFactory,
          cwEsimBuilder =
            createStepConfig(
              stepType = accountHolderState.stepType(),
              stepKey = StepKeys.DOWNLOAD_PROFILE,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          stepCounterFactory = stepCounterFactory,
        ),
        false,
      ),
    )
  }

  /**
   * Returns four steps that share one state and one OdsaLockOwner: carrier operation, web view,
   * wait for profile download, then completion. The web view and wait steps take the true flag.
   */
  private fun buildOdsaSteps(
    peerId: String,
    accountHolderState: OperationState,
    iccProfileConfig: Configuration?,
    versionInfo: VersionInfo?,
  ): List<SetupStepModel> {
    // Runs while the list is built, before any step executes, so each flow built with these steps
    // cancels whatever the ODSA manager still had pending.
    odsaManager.cancelPendingOperations()
    // One lock owner per built list, so all four steps work through the same object created for
    // this peer ID.
    val odsaLockOwner = OdsaLockOwner(peerId, odsaManager)
    return listOf(
      SetupStepModel(
        CarrierOperationSetupStepImpl(
          odsaManager = odsaManager,
          activationEventChannelProvider = activationEventChannelProvider,
          peerId = peerId,
          setupState = accountHolderState,
          mainCoroutineDispatcher = mainCoroutineDispatcher,
          esimStepHandleHelper = eventLoggerFactory,
          odsaLockOwner = odsaLockOwner,
          cwEsimBuilder =
            createStepConfig(
              stepType = StepTypes.OPERATION,
              stepKey = StepKeys.CARRIER_APP,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          nonPrimaryIccidsEventChannelProvider = nonPrimaryIccidsEventChannelProvider,
          stepCounterFactory = stepCounterFactory,
        ),
        false,
      ),
      SetupStepModel(
        WebViewSetupStep2(
          odsaManager = odsaManager,
          activationEventChannelProvider = activationEventChannelProvider,
          peerId = peerId,
          setupState = accountHolderState,
          esimSetupHelper = setupHelper,
          mainCoroutineDispatcher = mainCoroutineDispatcher,
          ioCoroutineDispatcher = ioCoroutineDispatcher,
          odsaLockOwner = odsaLockOwner,
          carrierConfigurations = carrierConfig,
          application = application,
          eventLoggerFactory = eventLoggerFactory,
          cwEsimBuilder =
            createStepConfig(
              stepType = StepTypes.OPERATION,
              stepKey = StepKeys.WEB_VIEW,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          stepCounterFactory = stepCounterFactory,
          nonPrimaryIccidsEventChannelProvider = nonPrimaryIccidsEventChannelProvider,
        ),
        true,
      ),
      SetupStepModel(
        WaitProfileDownloadSetupStepImpl(
          odsaManager = odsaManager,
          setupState = accountHolderState,
          ioCoroutineDispatcher = ioCoroutineDispatcher,
          odsaLockOwner = odsaLockOwner,
          stepFactory = eventLoggerFactory,
          cwEsimBuilder =
            createStepConfig(
              stepType = StepTypes.OPERATION,
              stepKey = StepKeys.WAIT_PROFILE_DOWNLOAD,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          stepCounterFactory = stepCounterFactory,
        ),
        true,
      ),
      SetupStepModel(
        OdsaCompleteSetupStepImpl(
          peerId = peerId,
          setupState = accountHolderState,
          carrierConfig = carrierConfig,
          configuration = iccProfileConfig,
          odsaLockOwner = odsaLockOwner,
          esimProfileCacheManager = esimProfileCacheManager,
          esimStepHandleHelper = eventLoggerFactory,
          cwEsimBuilder =
            createStepConfig(
              stepType = StepTypes.OPERATION,
              stepKey = StepKeys.ODSA_COMPLETE,
              versionInfo = versionInfo,
              iccProfileConfig,
            ),
          stepCounterFactory = stepCounterFactory,
        ),
        false,
      ),
    )
  }

  /**
   * QR flow: scanner, activation code and confirmation code steps over one QrCode state, followed
   * by the three default steps on that same state, six steps in all.
   */
  private fun createQrCodeFlow(
    peerId: String,
    iccProfileConfig: Configuration?,
    versionInfo: VersionInfo?,
  ): ProvisioningFlow {
    return createAsset(QrCode()) { activationCodeState ->
      listOf(
        SetupStepModel(
          QrScannerSetupStepImpl(
            qrCamera = qrCamera,
            esimSetupHelper = setupHelper,
            provisioningState = activationCodeState,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            stepFactory = eventLoggerFactory,
            cwEsimBuilder =
              createStepConfig(
                stepType = StepTypes.QR_CODE,
                stepKey = StepKeys.QR_SCANNER,
                versionInfo = versionInfo,
                iccProfileConfig,
              ),
            stepCounterFactory = stepCounterFactory,
          ),
          false,
        ),
        SetupStepModel(
          ActivationCodeSetupStep(
            esimSetupHelper = setupHelper,
            provisioningState = activationCodeState,
            stepFactory = eventLoggerFactory,
            cwEsimBuilder =
              createStepConfig(
                stepType = StepTypes.QR_CODE,
                stepKey = StepKeys.ACTIVATION_CODE,
                versionInfo = versionInfo,
                iccProfileConfig,
              ),
            stepCounterFactory = stepCounterFactory,
          ),
          true,
        ),
        SetupStepModel(
          ConfirmationCodeSetupStepImpl(
            provisioningState = activationCodeState,
            stepBuilder = eventLoggerFactory,
            cwEsimBuilder =
              createStepConfig(
                stepType = StepTypes.QR_CODE,
                stepKey = StepKeys.CONFIRMATION_CODE,
                versionInfo = versionInfo,
                iccProfileConfig,
              ),
            stepCounterFactory = stepCounterFactory,
          ),
          false,
        ),
      ) +
        buildDefaultSteps(
          peerId = peerId,
          accountHolderState = activationCodeState,
          iccProfileConfig,
          versionInfo = versionInfo,
        )
    }
  }

  /**
   * FI flow: fetch an activation code into an ActivationCodeState, then download the profile using
   * that same state; two steps, neither with the true flag.
   */
  private fun createFiFlow(
    peerId: String,
    deviceInfo: DeviceInfo,
    iccProfileConfig: Configuration?,
    versionInfo: VersionInfo?,
  ): ProvisioningFlow {
    // The application context is cast to Application inside this builder, so building an FI flow
    // throws ClassCastException if the factory was given any other Context. A new AuditModule is
    // created for each FI flow.
    return createAsset(ActivationCodeState()) { activationCodeState ->
      listOf(
        SetupStepModel(
          FiFetchActivationCodeStep(
            telephonyManager = telephonyManager,
            packageManager = packageManager,
            executor = executor,
            application = application as Application,
            esimDeviceInfo = deviceInfo,
            provisioningState = activationCodeState,
            fiEsimServiceProvider = AuditModule(),
            carrierConfigurationProvider = carrierConfig,
            eventFactory = eventLoggerFactory,
            cwEsimBuilder =
              createStepConfig(
                stepType = StepTypes.ACTIVATION_CODE,
                stepKey = StepKeys.FI_FETCH,
                versionInfo = versionInfo,
                iccProfileConfig,
              ),
            stepCounterFactory = stepCounterFactory,
          ),
          false,
        ),
        SetupStepModel(
          DownloadProfileSetupStepImpl(
            peerId = peerId,
            esimCommunicator = esimCommunicator,
            provisioningState = activationCodeState,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            carrierConfigurationProvider = carrierConfig,
            sessionFactory = eventLoggerFactory,
            cwEsimBuilder =
              createStepConfig(
                stepType = StepTypes.ACTIVATION_CODE,
                stepKey = StepKeys.DOWNLOAD_PROFILE,
                versionInfo = versionInfo,
                iccProfileConfig,
              ),
            stepCounterFactory = stepCounterFactory,
          ),
          false,
        ),
      )
    }
  }

  /**
   * ODSA flow on one OperationState: carrier app step, the three default steps, then the four ODSA
   * steps, eight steps in all.
   */
  private fun createOdsaFlow(
    peerId: String,
    iccProfileConfig: Configuration?,
    versionInfo: VersionInfo?,
  ): ProvisioningFlow {
    return createAsset(OperationState()) { activationCodeState ->
      val carrierAppStep =
        SetupStepModel(
          CarrierAppSetupStep(
            setupState = activationCodeState,
            carrierConfig = carrierConfig,
            packageManager = packageManager,
            metricsFactory = eventLoggerFactory,
            cwEsimBuilder =
              createStepConfig(
                stepType = StepTypes.OPERATION,
                stepKey = StepKeys.CARRIER_APP,
                versionInfo = versionInfo,
                iccProfileConfig,
              ),
            stepCounterFactory = stepCounterFactory,
          ),
          true,
        )
      // When the carrier config names a default ICCID, the state's operation becomes
      // DownloadProfile for it before the later steps are built. A null or empty value leaves the
      // operation as constructed.
      val defaultIccid = carrierConfig.defaultIccid()
      if (!defaultIccid.isNullOrEmpty()) {
        activationCodeState.operation = DownloadProfile(defaultIccid)
      }
      // The default steps follow the carrier app step, then the ODSA steps.
      listOf(carrierAppStep) +
        buildDefaultSteps(
          peerId = peerId,
          accountHolderState = activationCodeState,
          iccProfileConfig = iccProfileConfig,
          versionInfo = versionInfo,
        ) +
        buildOdsaSteps(
          peerId = peerId,
          accountHolderState = activationCodeState,
          iccProfileConfig = iccProfileConfig,
          versionInfo = versionInfo,
        )
    }
  }

  /**
   * Uses only the three default steps; stepType resolves DefaultSmdpSmds to
   * StepTypes.DEFAULT_SMDP_SMDS for them.
   */
  private fun createDefaultSmdpSmdsFlow(
    peerId: String,
    iccProfileConfig: Configuration?,
    versionInfo: VersionInfo?,
  ): ProvisioningFlow {
    return createAsset(DefaultSmdpSmds()) { accountHolderState ->
      buildDefaultSteps(
        peerId = peerId,
        accountHolderState = accountHolderState,
        iccProfileConfig = iccProfileConfig,
        versionInfo = versionInfo,
      )
    }
  }

  /**
   * Maps the state's subclass to a step type. The when has no else, so a new subclass of the state
   * type stops this from compiling until a branch is added.
   */
  private fun AccountHolderState.stepType() =
    when (this) {
      is DefaultSmdpSmds -> StepTypes.DEFAULT_SMDP_SMDS
      is ActivationCodeState -> StepTypes.ACTIVATION_CODE
      is OperationState -> StepTypes.OPERATION
      is QrCode -> StepTypes.QR_CODE
    }

  /**
   * Creates a new CwEsimBuilder per step, so no two steps share one. Step type and key identify
   * the step; the other two fields identify the subscription and the watch build.
   */
  private fun createStepConfig(
    stepType: Int,
    stepKey: Int,
    versionInfo: VersionInfo?,
    iccProfileConfig: Configuration?,
  ): CwEsimBuilder {
    return CwEsimBuilderFactory.create().apply {
      // Falls back to 0 when there is no config; the fingerprint below falls back to an empty
      // string when version info is null.
      subscriptionId = iccProfileConfig?.subscriptionId() ?: 0
      this.stepType = stepType
      this.stepKey = stepKey
      wearOsBuildFingerprint = versionInfo?.buildFingerprint ?: ""
    }
  }

  /**
   * Calls the step builder with the given state, so every step and the returned ProvisioningFlow
   * hold the same state object. configure() runs on the engine before the flow is returned, and
   * being inline lets the step-building lambdas run without allocating a function object.
   */
  private inline fun <T : AccountHolderState> createAsset(
    accountHolderState: T,
    buildSetupSteps: (T) -> List<SetupStepModel>,
  ): ProvisioningFlow {
    val setupStepModels = buildSetupSteps.invoke(accountHolderState)
    val rebaseWorkflow = SetupEngineImpl(setupStepModels = setupStepModels, clock = clock)
    rebaseWorkflow.configure()

    return ProvisioningFlow(setupEngine = rebaseWorkflow, provisioningState = accountHolderState)
  }

  companion object {
    /**
     * Created once for the class. tags[0] is the tag checked with Log.isLoggable and passed to
     * Log.d, and tags[1] is the prefix written before each chunk.
     */
    private val logTags = TagValidator.makeTagPair(LogTag.getDeviceTag(), "[ProvisioningFlowFactory]")
  }
}
