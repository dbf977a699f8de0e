/*
 * Turns a StepType into a newly constructed setup step object. Every dependency arrives through
 * the constructor and is kept unchanged in a private property, and getStepKey only picks which of
 * them to pass to which step class. The factory keeps no state between calls, so each call builds
 * a separate step instance even for a type already requested. Many steps receive the same shared
 * objects, such as setupState, setupLogger and featureFlags, so steps built here see each other's
 * changes to those objects.
 */
package com.google.android.gms.internal.wear_companion

import app.theme.ExperienceApi
import app.settings.SettingManager
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import app.setup.SetupStep
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.enterprise.EnterpriseApi
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.StepType.*
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl
import db.ConnectionTypeModel
import app.style.CdmConfiguration
import app.style.StyleConfiguration
import setupstatus.WatchSetupStatusModel
import transfer.AccountsTransferController
import permission.PermissionManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Maps each StepType to a freshly built SetupStep. Several constructor parameters share a type:
 * two BluetoothAdapters, three WifiSyncManagers, six PermissionManagers, and the CoroutineDispatcher pair
 * mainDispatcher and ioCoroutineDispatcher. Swapping two of them at a call site still compiles but
 * hands a step the wrong dependency.
 */
internal class SetupStepFactory2(
  private val setupState: SetupState,
  private val notificationAccessManager: WifiSyncManager,
  private val bluetoothPermissionManager: PermissionManager,
  private val calendarPermissionManager: PermissionManager,
  private val contactsPermissionManager: PermissionManager,
  private val locationPermissionManager: PermissionManager,
  private val phonePermissionManager: PermissionManager,
  private val smsPermissionManager: PermissionManager,
  private val disableBatteryOptimizationManager: WifiSyncManager,
  private val loggingConsentApi: ReportingConsentManager,
  private val wifiSyncManager: WifiSyncManager,
  private val cloudSyncManager: CloudSyncManager,
  private val discoveryScanner: ScanController,
  private val cdmAssociationManager: CompanionDeviceAssociator,
  private val btBondCreator: BondCreator,
  private val btBondHelper: BondHelper,
  private val btAdapter: BluetoothAdapter,
  private val timeSyncManager: TimeSyncManager,
  private val setupChannelController: SetupChannelController,
  private val connectionClient: ConnectionClient,
  private val watchApiImpl: WatchApiImpl,
  private val lockScreenManager: LockScreenController,
  private val settingManager: SettingManager,
  private val auditRecording: AuditRecorder,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val ioCoroutineDispatcher: CoroutineDispatcher,
  private val invisibleActivityProvider: InvisibleActivityProvider,
  private val enterpriseApi: EnterpriseApi,
  private val bluetoothAdapter: BluetoothAdapter,
  private val styleConfiguration: StyleConfiguration,
  private val messageClientSender: MessageSender,
  appContext: Context,
  rowLe: LocationConsentChecker,
  eventLogger: EventLoggerFactory,
  chinaPersistentServiceStarter: ChinaPersistentServiceStarter,
  setupLogger: CallEventListener,
  cdmPermissionSyncer: PermissionSyncCallback,
  capabilityManager: zzaou,
  cdmConfiguration: CdmConfiguration,
  carrierConfig: CarrierConfig,
  messageClientReceiver: MessageListenerRegistry,
  frpStatusManager: FrpStatusManager,
  connectionManager: ConnectionManager,
  tetherConfigManager: TetherConfigManager,
  payController: GooglePayController,
  googleAssistantIntentProvider: GoogleAssistantIntentProvider,
  accountsTransferController: AccountsTransferController,
  exitSetupManager: ExitSetupManager,
  dataSyncCompletionManager: DataSyncCompletionManager,
  featureFlags: SessionComponent,
  localeUpdater: LocaleUpdater,
  restoreStatusMessageClient: RestoreStatusMessageClient,
  packageManager: PackageManager,
  connectionTypeModel: ConnectionTypeModel,
  watchSetupStatusModel: WatchSetupStatusModel,
  connectionRestrictionsManager: ConnectionRestrictionsManager,
  mainDispatcher: CoroutineDispatcher,
  experienceApi: ExperienceApi,
  consentManager: ConsentManager,
) : StepLookup {

  // These parameters are not declared with val in the constructor, so they are copied into private
  // properties here; without the copy, getStepKey could not reach them, since it runs after
  // construction.
  private val appContext: Context = appContext
  private val connectionManager: ConnectionManager = connectionManager
  private val localeUpdater: LocaleUpdater = localeUpdater
  private val frpStatusManager: FrpStatusManager = frpStatusManager
  private val watchSetupStatusModel: WatchSetupStatusModel = watchSetupStatusModel
  private val messageClientReceiver: MessageListenerRegistry = messageClientReceiver
  private val accountsTransferController: AccountsTransferController = accountsTransferController
  private val connectionRestrictionsManager: ConnectionRestrictionsManager =
    connectionRestrictionsManager
  private val consentManager: ConsentManager = consentManager
  private val connectionTypeModel: ConnectionTypeModel = connectionTypeModel
  private val payController: GooglePayController = payController
  private val cdmConfiguration: CdmConfiguration = cdmConfiguration
  private val mainDispatcher: CoroutineDispatcher = mainDispatcher
  private val experienceApi: ExperienceApi = experienceApi
  // rowLe goes to three branches: both terms-of-service steps and WATCH_CONNECTION.
  private val rowLe: LocationConsentChecker = rowLe
  private val cdmPermissionSyncer: PermissionSyncCallback = cdmPermissionSyncer
  // capabilityManager goes to three branches: both terms-of-service steps and
  // CDM_PERMISSION_SYNC_CONSENT.
  private val capabilityManager: zzaou = capabilityManager
  private val packageManager: PackageManager = packageManager
  private val tetherConfigManager: TetherConfigManager = tetherConfigManager
  private val googleAssistantIntentProvider: GoogleAssistantIntentProvider =
    googleAssistantIntentProvider
  private val exitSetupManager: ExitSetupManager = exitSetupManager
  private val dataSyncCompletionManager: DataSyncCompletionManager = dataSyncCompletionManager
  private val featureFlags: SessionComponent = featureFlags
  private val eventLogger: EventLoggerFactory = eventLogger
  private val setupLogger: CallEventListener = setupLogger
  private val chinaPersistentServiceStarter: ChinaPersistentServiceStarter =
    chinaPersistentServiceStarter
  private val carrierConfig: CarrierConfig = carrierConfig
  private val restoreStatusMessageClient: RestoreStatusMessageClient = restoreStatusMessageClient

  /** Builds a new setup step implementation for the given step type. */
  @SuppressLint("RestrictedApi")
  override fun getStepKey(stepType: StepType): SetupStep {
    // Logs on every call, including repeated calls for the same type, each of which still returns
    // a new object.
    StepFactoryLogs.logger.log { "getStepKey($stepType)" }
    // The when is the return value and has no else branch, so it must cover every StepType; a new
    // StepType value will not compile until a branch is added here.
    return when (stepType) {
      // Both terms-of-service branches pass the same fourteen arguments in the same order, and
      // only the constructed class differs, so a signature change to one class does not carry over
      // to the other.
      TERMS_OF_SERVICE -> TermsOfServiceSetupStepImpl(
        appContext,
        setupState,
        rowLe,
        loggingConsentApi,
        cloudSyncManager,
        wifiSyncManager,
        auditRecording,
        invisibleActivityProvider,
        mainCoroutineDispatcher,
        connectionClient,
        styleConfiguration,
        capabilityManager,
        setupLogger,
        featureFlags,
      )
      SECONDARY_TERMS_OF_SERVICE -> SecondaryTermsOfServiceSetupStep(
        appContext,
        setupState,
        rowLe,
        loggingConsentApi,
        cloudSyncManager,
        wifiSyncManager,
        auditRecording,
        invisibleActivityProvider,
        mainCoroutineDispatcher,
        connectionClient,
        styleConfiguration,
        capabilityManager,
        setupLogger,
        featureFlags,
      )
      // DISCOVERY and PAIRING take btAdapter, while CDM_DISCOVERY takes the other
      // BluetoothAdapter, bluetoothAdapter, so swapping the two properties changes which adapter
      // each discovery path scans with.
      DISCOVERY -> WatchDiscoverySetupStepImpl(
        discoveryScanner,
        btAdapter,
        setupState,
        setupLogger,
        connectionManager,
        packageManager,
      )
      PAIRING -> BluetoothWatchPairingStep(
        appContext,
        btBondCreator,
        btBondHelper,
        btAdapter,
        setupState,
        mainCoroutineDispatcher,
        setupLogger,
      )
      // The association step and CDM_DISCOVERY receive the same cdmAssociationManager instance.
      COMPANION_DEVICE_MANAGER_ASSOCIATION -> {
        CdmAssociationSetupStep(appContext, cdmAssociationManager, setupState, setupLogger)
      }
      CDM_DISCOVERY -> {
        // This is the only branch that receives ioCoroutineDispatcher; every other step that takes
        // a dispatcher gets mainCoroutineDispatcher or mainDispatcher.
        CompanionDeviceManagerDiscoverySetupStepImpl(
          appContext,
          cdmAssociationManager,
          bluetoothAdapter,
          setupState,
          setupLogger,
          connectionManager,
          packageManager,
          ioCoroutineDispatcher,
        )
      }
      WATCH_CONNECTION -> {
        // This is the largest argument list, with eighteen values. tetherConfigManager,
        // localeUpdater, connectionTypeModel and consentManager are passed nowhere else, and
        // frpStatusManager and watchSetupStatusModel are also shared with FACTORY_RESET_PROTECTION
        // and DONE.
        WatchConnectionStep2(
          appContext,
          setupState,
          settingManager,
          connectionClient,
          watchApiImpl,
          setupChannelController,
          timeSyncManager,
          auditRecording,
          mainCoroutineDispatcher,
          setupLogger,
          frpStatusManager,
          tetherConfigManager,
          localeUpdater,
          featureFlags,
          connectionTypeModel,
          watchSetupStatusModel,
          consentManager,
          rowLe,
        )
      }
      WATCH_ORIENTATION -> {
        // messageClientSender is shared by this step, DONE, GMS_CHECK_IN and DAY_ZERO_OTA_UPDATE.
        WatchOrientationSetupStepImpl(mainCoroutineDispatcher, messageClientSender, setupState)
      }
      EMULATOR_CONNECTION -> {
        EmulatorConnectionSetupStepImpl(
          appContext,
          connectionClient,
          watchApiImpl,
          mainCoroutineDispatcher,
          setupState,
        )
      }
      // accountsTransferController is passed to this step and to FACTORY_RESET_PROTECTION, so both
      // work on one instance.
      GOOGLE_ACCOUNTS -> {
        GoogleAccountsSetupStepImpl(
          setupState,
          enterpriseApi,
          mainCoroutineDispatcher,
          setupLogger,
          accountsTransferController,
        )
      }
      FACTORY_RESET_PROTECTION -> {
        FactoryResetProtectionStep2(
          frpStatusManager,
          setupState,
          mainCoroutineDispatcher,
          featureFlags,
          accountsTransferController,
        )
      }
      // PARENTAL_CONTROLS, APP_INSTALL, CDM_PERMISSION_SYNC_CONSENT and
      // RESUME_SETUP_INITIALIZATION take the CoroutineDispatcher-typed mainDispatcher rather than
      // mainCoroutineDispatcher. The two types differ, so they cannot be swapped.
      PARENTAL_CONTROLS -> ParentalControlsStepImpl(experienceApi, mainDispatcher)
      // lockScreenManager is used only by this branch.
      LOCK_SCREEN -> {
        LockScreenSetupStepImpl(
            lockScreenManager,
            mainCoroutineDispatcher,
            setupState,
            setupLogger,
        )
      }
      // Each of these two branches takes a single WifiSyncManager and nothing else; the third one,
      // wifiSyncManager, goes only to the terms-of-service steps.
      NOTIFICATION_ACCESS -> NotificationAccessSetupStepImpl(notificationAccessManager)
      DISABLE_BATTERY_OPTIMIZATION ->
        DisableBatteryOptimizationSetupStepImpl(disableBatteryOptimizationManager)
      // eventLogger is passed only here, and experienceApi is shared with PARENTAL_CONTROLS.
      APP_INSTALL -> AppInstallSetupStepImpl(
        setupState,
        mainDispatcher,
        eventLogger,
        invisibleActivityProvider,
        appContext,
        experienceApi,
        featureFlags,
      )
      // payController is also handed to RESUME_SETUP_INITIALIZATION.
      GOOGLE_PAY -> GooglePaySetupStep(
        setupState,
        payController,
        invisibleActivityProvider,
        setupLogger,
      )
      // cdmConfiguration and cdmPermissionSyncer reach no other step.
      CDM_PERMISSION_SYNC_CONSENT -> {
        CdmPermissionSyncConsentStepImpl(
          cdmConfiguration,
          setupState,
          cdmPermissionSyncer,
          invisibleActivityProvider,
          capabilityManager,
          mainDispatcher,
          featureFlags,
        )
      }
      // Each permission branch gets its own PermissionManager. Bluetooth also takes appContext and
      // setupState, calendar also takes setupLogger, and the other four take the manager alone.
      BLUETOOTH_PERMISSION -> BluetoothPermissionSetupStep(bluetoothPermissionManager, appContext, setupState)
      CALENDAR_PERMISSION -> {
        CalendarPermissionSetupStep(calendarPermissionManager, setupLogger)
      }
      CONTACTS_PERMISSION -> ContactsPermissionSetupStep(contactsPermissionManager)
      LOCATION_PERMISSION -> LocationPermissionSetupStep(locationPermissionManager)
      PHONE_PERMISSION -> PhonePermissionSetupStep(phonePermissionManager)
      SMS_PERMISSION -> SmsPermissionSetupStep(smsPermissionManager)
      // dataSyncCompletionManager and connectionRestrictionsManager are passed only here.
      // exitSetupManager is shared with DAY_ZERO_OTA_UPDATE, and watchSetupStatusModel with
      // WATCH_CONNECTION.
      DONE -> ExitSetupStepImpl(
        setupChannelController,
        mainCoroutineDispatcher,
        setupState,
        messageClientSender,
        messageClientReceiver,
        exitSetupManager,
        dataSyncCompletionManager,
        featureFlags,
        watchSetupStatusModel,
        connectionRestrictionsManager,
      )
      // carrierConfig is used by this branch alone.
      ESIM_SETUP -> EsimSetupStep(setupState, carrierConfig, setupLogger)
      CHINA_PERSISTENT_SERVICE -> {
        // chinaPersistentServiceStarter is used by this branch alone.
        ChinaPersistentServiceStepImpl(chinaPersistentServiceStarter, mainCoroutineDispatcher)
      }
      // The arguments largely match WATCH_CONNECTION, but this branch passes connectionManager
      // where that one passes connectionClient, and it omits the tether, locale, consent and
      // status models.
      PHONE_SWITCHING -> PhoneSwitchingStep(
        appContext,
        setupState,
        settingManager,
        connectionManager,
        watchApiImpl,
        timeSyncManager,
        auditRecording,
        mainCoroutineDispatcher,
        setupLogger,
      )
      // restoreStatusMessageClient is passed only to this step.
      RESTORE -> WatchRestoreSetupStep(
        setupState,
        mainCoroutineDispatcher,
        restoreStatusMessageClient,
        setupLogger,
        featureFlags,
      )
      // GMS_CHECK_IN, DAY_ZERO_OTA_UPDATE and DONE all take the messageClientSender and
      // messageClientReceiver pair.
      GMS_CHECK_IN -> GmsCheckInSetupStepImpl(
        mainCoroutineDispatcher,
        setupState,
        messageClientSender,
        messageClientReceiver,
        setupLogger,
        featureFlags,
      )
      DAY_ZERO_OTA_UPDATE -> {
        DayZeroOtaSetupStepImpl(
          messageClientSender,
          messageClientReceiver,
          mainCoroutineDispatcher,
          setupState,
          setupLogger,
          exitSetupManager,
          featureFlags,
        )
      }
      GOOGLE_ASSISTANT -> {
        // getStepKey returns SetupStep, so ResultCodeMapper must be a SetupStep for this to
        // compile. googleAssistantIntentProvider is used only here.
        ResultCodeMapper(
          packageManager,
          setupState,
          invisibleActivityProvider,
          googleAssistantIntentProvider,
        )
      }
      WIFI_CONNECTION -> {
        // The arguments are only the shared state, the logger and the main dispatcher; none of the
        // WifiSyncManager properties are passed.
        WifiConnectionSetupStepImpl(setupState, setupLogger, mainCoroutineDispatcher)
      }
      RESUME_SETUP_INITIALIZATION -> {
        // This step reuses the same watchApiImpl as the connection steps and the same
        // payController as GOOGLE_PAY.
        ResumptionInitStep(
          setupState,
          mainDispatcher,
          watchApiImpl,
          featureFlags,
          payController,
        )
      }
    }
  }
}
