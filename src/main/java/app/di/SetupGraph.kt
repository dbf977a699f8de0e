/*
 * Builds the setup API from the SDK component and the providers passed in. Shared pieces (setup
 * state, logger, channel, the Pay controller, the restore-status client and the exit manager) are
 * lazy and created once. `setupApi` is the entry point: its first read calls `stepFactory()` and
 * `stepChangedListeners()`, which create every step collaborator and listener eagerly. Each
 * collaborator is wrapped in a constant provider and passed by position to `SetupSessionFactory`.
 * Because the step list, the listeners and `SetupApi` all receive the same lazy instances, they
 * act on one setup state and one channel.
 */
package app.di

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.google.android.gms.internal.wear_companion.AccessibilityStepFactory
import com.google.android.gms.internal.wear_companion.CoroutineModule
import com.google.android.gms.internal.wear_companion.GPayPrefetchStepChangedListener
import com.google.android.gms.internal.wear_companion.MainScopeFactory
import com.google.android.gms.internal.wear_companion.PreloadedAssistantsFetcher
import com.google.android.gms.internal.wear_companion.ResumeDataItemSyncController
import com.google.android.gms.internal.wear_companion.SetupEventHandler
import com.google.android.gms.internal.wear_companion.WifiSyncStepChangedListener
import com.google.android.gms.internal.wear_companion.AppsModelImpl
import app.settings.SettingManager
import app.style.CdmConfiguration
import com.google.android.gms.internal.wear_companion.DataClientWriter2
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.WatchAppsModel
import com.google.android.libraries.wear.companion.database.WearDatabase
import com.google.android.gms.internal.wear_companion.GooglePayController
import com.google.android.gms.internal.wear_companion.GooglePayIntentProvider
import com.google.android.gms.pay.Pay
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import db.ConnectionTypeModel
import setup.SetupStatusModel
import setupstatus.WatchSetupStatusModel
import com.google.android.gms.internal.wear_companion.BatteryOptimizationManager
import com.google.android.gms.internal.wear_companion.BluetoothAdapterHolder
import com.google.android.gms.internal.wear_companion.BluetoothDiscoveryScanner
import com.google.android.gms.internal.wear_companion.CdmAssociationManager
import com.google.android.gms.internal.wear_companion.CompanionPreferences
import com.google.android.gms.internal.wear_companion.ConnectionInfoBuilder
import com.google.android.gms.internal.wear_companion.ConnectionManagerImpl
import com.google.android.gms.internal.wear_companion.ConnectionRestrictionsManager
import com.google.android.gms.internal.wear_companion.ConsentManager
import com.google.android.gms.internal.wear_companion.DataSyncCompletionManager
import com.google.android.gms.internal.wear_companion.EnterpriseApiImpl
import com.google.android.gms.internal.wear_companion.EventLoggerFactory
import com.google.android.gms.internal.wear_companion.ExitSetupManager
import com.google.android.gms.internal.wear_companion.FrpStatusManagerImpl
import com.google.android.gms.internal.wear_companion.LockScreenManagerImpl
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.NotificationAccessController
import com.google.android.gms.internal.wear_companion.PacketChannelConnection
import com.google.android.gms.internal.wear_companion.PersistentServiceStarter
import com.google.android.gms.internal.wear_companion.PlayServicesAvailabilityChecker
import com.google.android.gms.internal.wear_companion.ProviderAccessFactory
import com.google.android.gms.internal.wear_companion.ReportingConsentManager
import com.google.android.gms.internal.wear_companion.RestoreStatusMessageClient
import com.google.android.gms.internal.wear_companion.SessionComponent
import com.google.android.gms.internal.wear_companion.SetupApi
import com.google.android.gms.internal.wear_companion.SetupChannelDefaults
import com.google.android.gms.internal.wear_companion.SetupSessionFactory
import com.google.android.gms.internal.wear_companion.SetupStepFactoryImpl
import com.google.android.gms.internal.wear_companion.StepLookup
import com.google.android.gms.internal.wear_companion.TetherConfigManagerImpl
import com.google.android.gms.internal.wear_companion.WatchManager
import com.google.android.gms.internal.wear_companion.WatchSetupChannel
import com.google.android.gms.internal.wear_companion.WatchSetupLogger
import com.google.android.gms.internal.wear_companion.WifiSyncManager2
import com.google.android.gms.internal.wear_companion.BondCreator
import com.google.android.gms.internal.wear_companion.BtBondHelperImpl
import com.google.android.gms.internal.wear_companion.CdmPermissionSyncer
import com.google.android.gms.wearable.Wearable
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import locale.LocaleUpdaterImpl

/**
 * The setup API in the SDK component: one setup session, whose step factory
 * ([SetupSessionFactory] over SetupStepFactory2) and engine share the setup state, the setup
 * logger and the setup channel.
 */
internal class SetupGraph(
  private val component: AppComponent,
  private val contextProvider: Provider<Context>,
  private val mainCoroutineDispatcherProvider: Provider<MainDispatcherHolder>,
  private val invisibleActivityProvider: Provider<InvisibleActivityProvider>,
  private val wearDatabaseProvider: Provider<WearDatabase>,
  private val watchAppsModelProvider: Provider<out WatchAppsModel>,
  private val dataClientWriterProvider: Provider<DataClientWriter2>,
  private val messageListenerRegistryProvider: Provider<MessageListenerRegistry>,
  private val settingManagerProvider: Provider<out SettingManager>,
  private val configurationAccessor: ConfigurationAccessor,
  private val carrierConfigProvider: Provider<out CarrierConfig>,
  private val setupStatusModelProvider: Provider<SetupStatusModel>,
  private val connectionTypeModelProvider: Provider<ConnectionTypeModel>,
  private val watchSetupStatusModelProvider: Provider<WatchSetupStatusModel>,
) {
  /**
   * Asks the provider at every read; `stepFactory()` copies it into a local so the provider is
   * called once there.
   */
  private val context: Context
    get() = contextProvider.get()

  /**
   * Looks up and casts the component's sender at every read; a non-`MessageSender` throws
   * `ClassCastException` there.
   */
  private val sender: MessageSender
    get() = AppComponent.getMessageSenderProvider(component).get() as MessageSender

  /**
   * Read from the component once. The logger, exit manager, step list, listeners, permission
   * syncer, restrictions manager and `SetupApi` all get this instance.
   */
  private val setupState by lazy { AppComponent.setupStateProvider(component).get() }

  /**
   * Cast once on first use; the component's watch API must implement `WatchManager`.
   */
  private val watchApi by lazy { component.getWatchApi() as WatchManager }

  /**
   * One checker, shared by `ConsentManager`, `ReportingConsentManager`, step index 32 and
   * `SetupApi`.
   */
  private val rowLe by lazy { PlayServicesAvailabilityChecker(context) }

  /**
   * Created once; the same logger goes to step index 35 and to `SetupApi`.
   */
  private val setupLogger by lazy {
    WatchSetupLogger(SetupStepFactoryImpl(), EventLoggerFactory(), context, watchApi, setupState,
      mainCoroutineDispatcherProvider.get())
  }

  /**
   * One channel on the fixed path "/setup/channel", shared by `exitSetupManager`,
   * `EnterpriseApiImpl`, step index 18 and `SetupApi`. Its first read creates the connection
   * together with the setup-status DAO.
   */
  private val setupChannel by lazy {
    WatchSetupChannel(ConnectionInfoBuilder(context),
      PacketChannelConnection("/setup/channel", SetupChannelDefaults.INSTANCE.create(), Wearable.getNodeClient(context),
        Wearable.getChannelClient(context), AppComponent.getIoDispatcher(component), mainCoroutineDispatcherProvider.get()),
      wearDatabaseProvider.get().getWatchSetupStatusDao(), Dispatchers.IO, SessionComponent(),
      AppComponent.clockProvider(component).get())
  }

  /** Google Pay's intents: the Pay step and the prefetch listener share its task cache. */
  private val googlePayController by lazy { GooglePayController(GooglePayIntentProvider(Pay.getClient(context))) }

  /**
   * Created once and shared by `exitSetupManager` and step index 51.
   */
  private val restoreStatusMessageClient by lazy { RestoreStatusMessageClient(sender) }

  /** Ends the setup on the watch; the exit step and the setup engine share it. */
  val exitSetupManager: ExitSetupManager by lazy {
    // First access also initializes `setupChannel`, `setupState`, `watchApi` and
    // `restoreStatusMessageClient` if they are not yet built. The step list and the engine then
    // get this one manager.
    ExitSetupManager(setupChannel, setupState, watchApi, restoreStatusMessageClient,
      AppComponent.companionDeviceManagerWrapper(component), sender, SessionComponent())
  }

  /** The setup steps' collaborators, in SetupSessionFactory's constructor order. */
  private fun stepFactory(): StepLookup {
    // Shadows the property, so the context provider is read once for the whole method.
    val context = context
    val main = mainCoroutineDispatcherProvider.get()
    val activity = invisibleActivityProvider.get()
    val connectionClient = Wearable.getConnectionClient(context)
    // Throws `IllegalStateException` when the holder has no adapter. That failure propagates out
    // of `setupApi`'s lazy initializer, which then tries again on the next read.
    val adapter = checkNotNull(BluetoothAdapterHolder.adapter)
    // One factory supplies all six permission accesses and the second Bluetooth access passed to
    // `CdmAssociationManager`.
    val access = ProviderAccessFactory()
    val packageManager = AppComponent.getPackageManagerProvider(component).get()
    // Built once and used twice: inside `ReportingConsentManager` and as the last entry, index 58.
    val consentManager = ConsentManager(Wearable.getConsentClient(context), SessionComponent(), packageManager, rowLe)
    val cdm = AppComponent.companionDeviceManagerWrapper(component)
    val configuration = configurationAccessor
    // Position is the contract: entry i becomes argument i of `SetupSessionFactory`. The list must
    // hold exactly 59 entries (indexes 0 to 58), and nulls keep the positions of arguments that
    // get no object. Every entry is built now, not when a step asks for it.
    val dependencies: List<Any?> = listOf(
      setupState,
      NotificationAccessController(context, cdm, AppsModelImpl(context, watchAppsModelProvider.get(), main, configuration.getMemoryOptimizationConfiguration()), activity),
      access.createBluetoothAccess(context, activity),
      access.createCalendarAccess(context, activity),
      access.createContactsAccess(context, activity),
      access.createLocationAccess(context, activity),
      access.createPhoneAccess(context, activity),
      access.createSmsAccess(context, activity),
      BatteryOptimizationManager(context, activity),
      ReportingConsentManager(consentManager, rowLe, AppComponent.getDataClientReader(component).get(),
        dataClientWriterProvider.get(), component.auditRecorderProvider.get(), main),
      WifiSyncManager2(main, Wearable.getWifiClient(context), CompanionPreferences(context)),
      component.cloudSyncManagerProvider.get(),
      BluetoothDiscoveryScanner(context),
      CdmAssociationManager(cdm, activity, connectionClient, main, adapter, packageManager, context,
        access.createBluetoothAccess(context, activity)),
      BondCreator(BtBondHelperImpl(adapter), adapter, context),
      BtBondHelperImpl(adapter),
      null, // syncConsent: not read
      AppComponent.getSessionHandler(component).get(), // the SDK's one time sync manager (TimeSyncManager)
      setupChannel,
      connectionClient,
      watchApi,
      LockScreenManagerImpl(messageListenerRegistryProvider.get(), sender, main, AppComponent.getDataClientReader(component).get()),
      settingManagerProvider.get(),
      component.auditRecorderProvider.get(),
      main,
      null, // oemState: not read
      activity,
      EnterpriseApiImpl(main, setupChannel, watchApi),
      null, // adapterSource: the default adapter is read directly
      configuration.getSdkConfiguration().styleConfiguration,
      sender,
      context,
      rowLe,
      EventLoggerFactory(),
      PersistentServiceStarter(activity, packageManager),
      setupLogger,
      CdmPermissionSyncer(Wearable.getChannelClient(context), configuration.getSdkConfiguration().cdmConfiguration, setupState,
        setupStatusModelProvider.get(), Dispatchers.IO),
      AppComponent.getCapabilityManager(component),
      configuration.getSdkConfiguration().cdmConfiguration,
      carrierConfigProvider.get(),
      messageListenerRegistryProvider.get(),
      FrpStatusManagerImpl(main, sender, messageListenerRegistryProvider.get()),
      ConnectionManagerImpl(connectionClient),
      TetherConfigManagerImpl(sender),
      googlePayController,
      AppComponent.getGoogleAssistantIntentProvider(component).get(),
      AppComponent.accountsTransferController(component),
      exitSetupManager,
      DataSyncCompletionManager(connectionClient),
      SessionComponent(),
      LocaleUpdaterImpl(context, settingManagerProvider.get()),
      restoreStatusMessageClient,
      packageManager,
      connectionTypeModelProvider.get(),
      watchSetupStatusModelProvider.get(),
      ConnectionRestrictionsManager(connectionClient, setupState),
      null, // callState: not read
      configuration.createExperienceProvider(Wearable.getExperienceClient(context), packageManager, context),
      consentManager,
    )
    // Each provider returns the already-built object at every `get()`. Because the list is typed
    // `Any?`, an entry moved to a wrong index is not caught by the type of `p`.
    val p = dependencies.map { dependency -> Provider { dependency } }
    // Reads indexes 0 to 58; a shorter list throws `IndexOutOfBoundsException`. The factory's
    // result is cast to `StepLookup`.
    return SetupSessionFactory(
      p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13], p[14],
      p[15], p[16], p[17], p[18], p[19], p[20], p[21], p[22], p[23], p[24], p[25], p[26], p[27],
      p[28], p[29], p[30], p[31], p[32], p[33], p[34], p[35], p[36], p[37], p[38], p[39], p[40],
      p[41], p[42], p[43], p[44], p[45], p[46], p[47], p[48], p[49], p[50], p[51], p[52], p[53],
      p[54], p[55], p[56], p[57], p[58],
    ).get() as StepLookup
  }

  /** The listeners every setup engine tells of its step changes. */
  private fun stepChangedListeners(): Set<SetupEventHandler> {
    val main = mainCoroutineDispatcherProvider.get()
    // The lambdas defer reading `setupState` and the `AccessibilityManager` until the factory
    // calls them. This scope factory is separate from any other.
    val accessibility = AccessibilityStepFactory({ setupState }, { context.getSystemService(AccessibilityManager::class.java) },
      MainScopeFactory(CoroutineModule(), null)).get() as SetupEventHandler
    // New listener instances per call. `setupApi` calls this once, and every listener shares the
    // lazy `setupState`; the Pay listener also shares `googlePayController` with step index 44.
    return setOf(
      GPayPrefetchStepChangedListener(setupState, googlePayController, main.dispatcher),
      accessibility,
      WifiSyncStepChangedListener(setupState, AppComponent.getWifiSyncController(component), main, EventLoggerFactory()),
      PreloadedAssistantsFetcher(AppComponent.getPackageManagerProvider(component).get(), setupState, sender, main),
      ResumeDataItemSyncController(setupState, main, ConnectionManagerImpl(Wearable.getConnectionClient(context))),
    )
  }

  /**
   * First read runs `stepFactory()` before `stepChangedListeners()`, so the shared lazy objects
   * are created during the step list. The logger, state and channel passed afterwards are those
   * same instances.
   */
  val setupApi: SetupApi by lazy {
    SetupApi(stepFactory(), setupStatusModelProvider.get(), setupLogger, stepChangedListeners(), setupState, rowLe,
      AppComponent.clockProvider(component).get(), watchSetupStatusModelProvider.get(), SessionComponent(),
      setupChannel, watchApi)
  }
}
