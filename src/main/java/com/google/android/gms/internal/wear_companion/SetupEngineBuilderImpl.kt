package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import app.setup.SetupStep
import app.setup.StartedEvent
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import db.CompanionDeviceData
import db.ConnectionUserType
import db.SetupConnection
import db.isNonTethered

/**
 * This class provides a composable API for building different types of setup engines.
 */
internal class SetupEngineBuilderImpl(
  // Provides the step factory, the engine dependencies and the engine tracking.
  internal val zza: SetupApi,
  // Watch to set up.
  private var zzb: BluetoothDevice? = null,
  // Fast Pair data of the watch.
  private var zzc: CaltaVoData? = null,
  // Whether this is a phone switching flow.
  private var zzd: Boolean = false,
) : app.setup.SetupEngineBuilder {
  // Custom steps, keyed by the step type they are added after.
  internal val customSteps = mutableMapOf<StepType, MutableList<EngineMarker>>()
  // Listeners handed to the engine.
  private val zzg = mutableListOf<SetupEventHandler>()
  // Whether the legacy discovery step is used.
  private var zzh: Boolean = false
  // Whether the Wear 3 Google Assistant step is enabled.
  private var zzj = false
  // Emulator to pair with.
  private var zzm: CompanionDeviceData.Emulator? = null

  // Whether to pair with an emulator.
  private var zzn: Boolean = false
  // Whether the terms of service step moves after the account transfer.
  private var zzo: Boolean = false
  // Whether a setup flow is resumed.
  private var zzp: Boolean = false
  /**
   * Connection params; build() accepts them only for a non-tethered connection user type.
   */
  private var zzi: ConnectionParams? = null
  /**
   * Phone switching is only allowed with Default, and a resumed setup rejects non-tethered types.
   */
  private var zzl: ConnectionUserType = ConnectionUserType.Default
  // Whether the device profile is enabled.
  private var zzk: Boolean = true

  // Whether the data item sync delay is enabled.
  private var zze = false

  // Creates the engine entry for this step type.
  private fun StepType.zzc() =
    SetupStepModel(
      zza.stepFactory.getStepKey(this),
      isPointOfNoReturn,
    )

  // Custom steps added after this step type.
  private fun StepType.zzd(): List<EngineMarker> =
    customSteps[this] ?: emptyList()

  // Moves the terms of service entry to the place of the first terms of service step.
  private fun MutableList<SetupStepModel>.zze(
    customTermsOfService: Boolean,
  ) {
    // A custom terms of service step stays where it was added; the built-in entry is already gone.
    if (customTermsOfService) return

    removeAll { it.setupStep.isPrimaryTermsOfService() }

    val tosIndex = indexOfFirst { it.setupStep is TermsOfServiceSetupStep }

    // Without a TermsOfServiceStep entry the order is left as it is.
    if (tosIndex == -1) return

    val wifiTosIndex =
      indexOfFirst { it.setupStep is SecondaryTermsOfServiceSetupStep }

    // The secondary terms of service entry is dropped and a fresh TERMS_OF_SERVICE entry is inserted at the index found
    // before the removal.
    removeAt(wifiTosIndex)
    add(tosIndex, StepType.TERMS_OF_SERVICE.zzc())
  }

  // The terms of service entry that the flow starts with (not the secondary one).
  private fun SetupStep.isPrimaryTermsOfService() =
    this is TermsOfServiceSetupStep && this !is SecondaryTermsOfServiceSetupStep

  // Rejects custom steps that can not be placed in this flow.
  private fun zzf() {
    // With a watch set, any custom step anchored to LOCATION_PERMISSION, DISCOVERY or PAIRING
    // makes build() throw.
    if (zzb != null) {
      if (!customSteps[StepType.LOCATION_PERMISSION].isNullOrEmpty()) {
        throw IllegalStateException(
          "Can not add custom steps ${customSteps[StepType.LOCATION_PERMISSION]} after ${StepType.LOCATION_PERMISSION}." +
            "  This step does not exist for this OOBE flow.",
        )
      }

      if (!customSteps[StepType.DISCOVERY].isNullOrEmpty()) {
        throw IllegalStateException(
          "Can not add custom steps ${customSteps[StepType.DISCOVERY]} after ${StepType.DISCOVERY}." +
            "  This step does not exist for this OOBE flow.",
        )
      }

      if (!customSteps[StepType.PAIRING].isNullOrEmpty()) {
        throw IllegalStateException(
          "Can not add custom steps ${customSteps[StepType.PAIRING]} after ${StepType.PAIRING}." +
            "  This step does not exist for this OOBE flow.",
        )
      }
    }

    // When the terms of service move, a SECONDARY_TERMS_OF_SERVICE custom step type is rejected
    // under any anchor.
    if (zzo) {
      val customStepTypes = mutableListOf<EngineMarker>()
      for ((_, value) in customSteps) {
        customStepTypes.addAll(value)
      }
      if (customStepTypes.isNotEmpty()) {
        for (stepType in customStepTypes) {
          if (stepType is CustomStepType) {
            if (stepType.stepType == StepType.SECONDARY_TERMS_OF_SERVICE) {
              throw IllegalStateException(
                "Can not add SECONDARY_TERMS_OF_SERVICE step if " +
                "moveTosAfterAccountTransfer builder method is set.",
              )
            }
          }
        }
      }
    }
  }

  // Checks the placement of a custom terms of service step; returns whether it is one.
  private fun zzg(
    customStep: CustomStepModel,
    steps: MutableList<SetupStepModel>,
    lastStepType: StepType,
    stepEntryCount: Int
  ): Boolean {
    // The built-in terms of service entries are removed before the position checks, so the list changes even
    // when a check then throws.
    if (customStep.setupStepModel.setupStep is TermsOfServiceSetupStep) {
      steps.removeAll { it.setupStep.isPrimaryTermsOfService() }

      // With zzo the custom step must be the first one after GOOGLE_ACCOUNTS; a stepEntryCount of
      // 1 there throws.
      if (zzo) {
        check(lastStepType == StepType.GOOGLE_ACCOUNTS && stepEntryCount == 0) {
          "Custom terms of service must be the first custom step " +
            "added to GOOGLE_ACCOUNTS step type " +
            "if moveTosAfterAccountTransfer builder " +
            "flag is set"
        }
      }

      // This passes outright when zzo is set; otherwise the step must be the first one after
      // TERMS_OF_SERVICE.
      check(
        zzo ||
          (lastStepType == StepType.TERMS_OF_SERVICE && stepEntryCount == 0),
      ) {
        "Custom terms of service must be the first custom step " +
          "added to TERMS_OF_SERVICE step type " +
          "unless moveTosAfterAccountTransfer builder " +
          "flag is set"
      }

      return true
    }

    return false
  }

  override fun addAfter(stepType: StepType): app.setup.SetupEngineBuilder.StepBuilder =
    StepsBuilder(this, stepType)

  fun setPhoneSwitching(isPhoneSwitching: Boolean): app.setup.SetupEngineBuilder {
    this.zzd = isPhoneSwitching
    return this
  }

  override fun build(): SetupEngine {
    // This runs before the checks below, so it happens even when build() then throws.
    ApiLog.getLogTag().info(EngineBuildingMessage(this))

    check(zzl == ConnectionUserType.Default || !zzd) {
      "ConnectionUserType: $zzl does not support phone switching."
    }

    // An emulator flow excludes both phone switching and a Bluetooth watch.
    if (zzn) {
      check(!zzd) { "Emulator setup does not support phone switching." }
      check(zzb == null) { "Can not set companion device to watch and set pairWithEmulator." }
    }
    check(
      zzi == null ||
      zzl.isNonTethered(),
    ) { "Cannot set connection params for tethered case." }

    // A resumed setup needs a watch, no phone switching and a tethered user type.
    if (zzp) {
      check(!zzd) { "Cannot resume phone switching setup flow." }
      check(!zzl.isNonTethered()) { "Cannot resume non tethered setup flow." }
      check(zzb != null) { "Cannot resume setup flow without a watch's Bluetooth Device." }
    }

    val stepTypes = mutableListOf<StepType>()

    // When this holds, CHINA_PERSISTENT_SERVICE comes before every other step.
    if (zza.rowLe.isAvailable()) {
      stepTypes.add(StepType.CHINA_PERSISTENT_SERVICE)
    }

    // Select and add the device connection steps.
    val (deviceSteps, usesCompanionDeviceManager) =
      when {
        // The first match wins, in this order: Fast Pair watch, plain watch, emulator, legacy
        // discovery, then default. The Boolean is usesCompanionDeviceManager, which is true only
        // for the plain watch and default paths.
        zzb != null && zzc?.needsPairing == true ->
          SetupStepLists.INSTANCE.companionSteps to false
        zzb != null ->
          SetupStepLists.INSTANCE.pairingSteps to true
        zzn ->
          SetupStepLists.INSTANCE.emulatorSteps to false
        zzh ->
          SetupStepLists.INSTANCE.bluetoothSetupSteps to false
        else ->
          SetupStepLists.INSTANCE.cdmSetupSteps to true
      }

    stepTypes.addAll(deviceSteps)

    // Add the steps that depend on the connection user type.
    if (!zzn) {
      val wifiSteps =
        when (zzl) {
          ConnectionUserType.Tethered, ConnectionUserType.Managed ->
            SetupStepLists.INSTANCE.wifiSteps
          ConnectionUserType.Default -> {
            if (zza.rowLe.isAvailable()) {
              SetupStepLists.INSTANCE.allSteps
            } else {
              SetupStepLists.INSTANCE.allSteps
            }
          }
        }
      stepTypes.addAll(wifiSteps)
    }

    // Create engine entries for each setup step.
    val setupEntries = mutableListOf<SetupStepModel>()
    // Tracks the step types already in the flow, so a custom step type is added at most once;
    // repeats are logged and skipped.
    val presentStepTypes = stepTypes.toMutableSet()
    var customTermsOfService = false

    zzf()

    // Custom steps go right after their anchor, in insertion order. Custom steps whose anchor is
    // not in stepTypes are never added.
    stepTypes.forEach { stepType ->
      setupEntries.add(stepType.zzc())

      stepType.zzd().forEachIndexed { stepEntryCount, customStep ->
        when (customStep) {
          is CustomStepModel -> {
            val customTosIteration =
              zzg(
                customStep,
                setupEntries,
                stepType,
                stepEntryCount,
              )

            // Stays true once any custom terms of service step has been seen.
            if (customTermsOfService != true) {
              customTermsOfService = customTosIteration
            }
            setupEntries.add(customStep.setupStepModel)
          }

          is CustomStepType -> {
            val customStepType = customStep.stepType

            if (presentStepTypes.add(customStepType)) {
              setupEntries.add(customStepType.zzc())
            } else {
              ApiLog.getLogTag().warn(DuplicateCustomStepMessage(customStepType))
            }
          }
        }
      }
    }

    // Reordering only happens when moveTosStepAfterAccountTransfer was called.
    if (zzo) {
      setupEntries.zze(customTermsOfService)
    }

    var lastCriticalStep: Int? = null
    val criticalStepIndex = setupEntries.indexOfLast { it.isPointOfNoReturn }

    ApiLog.getLogTag().info(ResumedSetupDisabledMessage)


    // Only an index before the last entry is passed on.
    if (criticalStepIndex >= 0 && criticalStepIndex < setupEntries.lastIndex) {
      lastCriticalStep = criticalStepIndex
    }

    ApiLog.getLogTag().info(LastCriticalStepMessage(lastCriticalStep))

    // Listeners for which zzd returns false on this set are not handed to the engine.
    val completedSteps = presentStepTypes.toSet()
    val state = zza.setupStateInternal
    val statusModel = zza.setupStatusModel

    val device = zzb
    val finishedListeners = zzg.filter { it.hasCompleted(completedSteps) }

    val engine =
      SetupEngineImpl(
        setupStepModels = setupEntries,
        setupState = state,
        statusReporter = statusModel,
        bluetoothDevice = device,
        stepSubscribers = finishedListeners,
        caltaVoData = zzc,
        stepController = zza.setupLogger,
        connectionHint = zzm?.let { SetupConnection.ConnectionInfo(it.emulatorId) },
        autoConnect = usesCompanionDeviceManager,
        pairingRequired = zzd,
        skipWifi = zze,
        offlineMode = zzj,
        connectionUserType = zzl,
        connectionParams = zzi,
        resumable = zzk,
        clock = zza.clock,
        stateStore = zza.watchSetupStatusModel,
        lastCriticalPhaseStepIndex = lastCriticalStep,
        metricsRecorder = zza.featureFlags,
        sessionTracker = zza.setupChannelController,
      )

    // A current engine in StartedEvent state is logged and aborted before the new one is stored;
    // engines in other states are left alone.
    val currentEngine = zza.engineTracker.getValue() as SetupEngineImpl?
    val currentEngineState = currentEngine?.engineLifecycleEvents?.currentValue
    if (currentEngine != null && currentEngineState is StartedEvent) {
      ApiLog.getLogTag().warn(ExistingEngineAbortMessage(currentEngine))
      currentEngine.abort(false)
    }

    // The engine is stored before configure() runs, and it is registered with the engine tracker after that.
    zza.currentEngine = engine

    engine.configure()
    zza.engineTracker.setValue(engine)

    return engine
  }

  fun setEnableDeviceProfile(
    enabled: Boolean
  ): app.setup.SetupEngineBuilder {
    this.zzk = enabled
    return this
  }

  fun enableWear3GoogleAssistantStep(): app.setup.SetupEngineBuilder {
    zzj = true
    return this
  }

  /**
   * Watch sets only the device. Emulator also sets zzn, so combining it with a watch fails in
   * build().
   */
  fun forCompanionDevice(
    companionDeviceData: CompanionDeviceData
  ): app.setup.SetupEngineBuilder {
    when (companionDeviceData) {
      is CompanionDeviceData.Watch -> zzb = companionDeviceData.device
      is CompanionDeviceData.Emulator -> {
        zzm = companionDeviceData
        zzn = true
      }
    }
    return this
  }

  fun moveTosStepAfterAccountTransfer(): app.setup.SetupEngineBuilder {
    zzo = true
    return this
  }

  /**
   * Sets zzn without an emulator, so zzm stays null unless forCompanionDevice supplied one.
   */
  fun pairWithEmulator(): app.setup.SetupEngineBuilder {
    zzn = true
    return this
  }

  fun setConnectionUserType(connectionUserType: ConnectionUserType): app.setup.SetupEngineBuilder {
    this.zzl = connectionUserType
    return this
  }

  fun setConnectionParams(params: ConnectionParams): app.setup.SetupEngineBuilder = apply { zzi = params }

  fun setResumedSetup(resumedSetup: Boolean): app.setup.SetupEngineBuilder {
    this.zzp = resumedSetup
    return this
  }

  fun setDataItemSyncDelayEnabled(enabled: Boolean): app.setup.SetupEngineBuilder {
    this.zze = enabled
    return this
  }

  override fun toString(): String =
    "SetupEngineBuilder(watch=$zzb, caltaVoData=$zzc, customSteps=$customSteps, " +
      "connectionUserType=$zzl, isPhoneSwitching=$zzd)"

  override fun useLegacyDiscoveryStep(): app.setup.SetupEngineBuilder {
    this.zzh = true
    return this
  }

  /**
   * API 33 added the typed getParcelable; older versions use the deprecated untyped one.
   */
  fun withCaltaVoExtras(extras: Bundle): app.setup.SetupEngineBuilder {
    val device =
      if (Build.VERSION.SDK_INT >= 33) {
        extras.getParcelable("android.bluetooth.device.extra.DEVICE", BluetoothDevice::class.java)
      } else {
        @Suppress("DEPRECATION")
        extras.getParcelable<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
      }
    val caltaVoModelId = extras.getString("com.google.android.gms.nearby.discovery.caltavo.MODEL_ID")

    // Without both a device and a model ID, the extras are ignored and any earlier watch and Fast
    // Pair data stay.
    if (device != null && caltaVoModelId != null) {
      val needsPairing =
        zza.isBondResultOther(extras.getInt("com.google.android.gms.nearby.discovery.caltavo.EXTRA_BOND_RESULT"))

      val manufacturerData =
        extras.getByteArray("com.google.android.gms.nearby.discovery.EXTRA_FAST_PAIR_MANUFACTURER_SPECIFIC_DATA")

      zzc = CaltaVoData(caltaVoModelId, needsPairing, manufacturerData)

      // Replaces any watch set earlier through forCompanionDevice.
      zzb = device

      ApiLog.getLogTag().info(DeviceSetupMessage(device, caltaVoModelId, needsPairing, manufacturerData))
    }

    return this
  }

  /**
   * Listeners accumulate across calls; build() filters them.
   */
  fun addListeners(listener: Collection<SetupEventHandler>): app.setup.SetupEngineBuilder {
    zzg.addAll(listener)

    return this
  }
}

