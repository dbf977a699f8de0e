/*
 * Builds the SDK's object graph for the application process and serves it three ways:
 * package-private static accessors that take the component and return providers or ready objects,
 * a class-to-injector map from getMap, and the ordered startup listener set from
 * getStartupListeners. Objects wrapped in DoubleCheck.provider are created on their first get and
 * then reused for the component's life. The lambda providers and most static methods instead build
 * a new object on every call around those shared ones. Java runs field initialisers before the
 * constructor body, so the providers declared with initialisers put every read of contextProvider
 * and the other constructor-set fields inside lambdas, which they reach through self. Creating the
 * watch API also creates the eSIM session API, the eSIM communicator, the profile cache and the
 * carrier config, so any call that reaches getWatchApi pulls in that whole chain.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor;
import com.google.android.gms.internal.wear_companion.ResponseListener;
import com.google.android.gms.internal.wear_companion.ActiveUnlockModelImpl;
import com.google.android.gms.internal.wear_companion.BackupSettingsModelImpl;
import com.google.android.gms.internal.wear_companion.ChannelHolder;
import com.google.android.gms.internal.wear_companion.NonPrimaryIccidsChannel;
import com.google.android.gms.internal.wear_companion.DeviceInfoMapStreamProvider;
import com.google.android.gms.internal.wear_companion.DeviceStateProvider;
import com.google.android.gms.internal.wear_companion.EsimCommunicator;
import com.google.android.gms.internal.wear_companion.EsimSessionApi;
import com.google.android.gms.internal.wear_companion.EsimSetupController;
import com.google.android.gms.internal.wear_companion.OdsaManager;
import com.google.android.gms.internal.wear_companion.ProfileCacheApi;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig;
import com.google.android.gms.internal.wear_companion.SharedInstanceProvider;
import com.google.android.gms.internal.wear_companion.EsimNicknameStore;
import com.google.android.gms.internal.wear_companion.WearDatabaseModule;
import com.google.android.gms.internal.wear_companion.WearDatabaseProvider;
import com.google.android.gms.internal.wear_companion.ConnectionTypeModelImpl;
import com.google.android.gms.internal.wear_companion.WatchSetupStatusModelImpl;
import com.google.android.libraries.wear.companion.database.WearDatabase;
import db.ConnectionTypeModel;
import setupstatus.WatchSetupStatusModel;
import com.google.android.gms.internal.wear_companion.LockScreenModelImpl;
import com.google.android.gms.internal.wear_companion.WatchScreenInfoModelImpl;
import com.google.android.gms.internal.wear_companion.LicensesModelImpl;
import com.google.android.gms.internal.wear_companion.WatchFacesModelImpl;
import com.google.android.gms.internal.wear_companion.zzgat;
import com.google.android.gms.internal.wear_companion.CarrierConnector;
import com.google.android.gms.internal.wear_companion.EsimModel;
import com.google.android.gms.internal.wear_companion.EsimSetupHelperImpl;
import com.google.android.gms.internal.wear_companion.PermissionApiImpl;
import com.google.android.gms.internal.wear_companion.ProviderAccessFactory;
import com.google.android.gms.internal.wear_companion.SubscriptionManagerProvider;
import com.google.android.gms.internal.wear_companion.TelephonyManagerProvider;
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi;
import com.google.android.gms.internal.wear_companion.LicenseDataItemFetcherImpl;
import com.google.android.gms.internal.wear_companion.WearRestoreModelImpl;
import com.google.android.gms.internal.wear_companion.WatchManager;
import com.google.android.gms.internal.wear_companion.zzbcu;
import com.google.android.gms.internal.wear_companion.WatchAppsModel;
import com.google.android.gms.internal.wear_companion.WatchAppsModelImpl;
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver;
import com.google.android.gms.internal.wear_companion.BatteryStatisticsClient;
import com.google.android.gms.internal.wear_companion.BatteryStatisticsMessageSender;
import com.google.android.gms.internal.wear_companion.BatteryStatisticsMessageSenderImpl;
import com.google.android.gms.internal.wear_companion.BatteryStatisticsUpdateHandler;
import com.google.android.gms.internal.wear_companion.BatteryStatisticsUpdateHandlerImpl;
import com.google.android.gms.internal.wear_companion.zzaou;
import com.google.android.gms.internal.wear_companion.zzapa;
import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.VersionInfoModelImpl;
import com.google.android.gms.internal.wear_companion.WatchDeviceInfoModelImpl;
import com.google.android.gms.internal.wear_companion.PhoneSwitchingModel;
import com.google.android.gms.internal.wear_companion.GetAccountsController;
import com.google.android.gms.internal.wear_companion.ConnectionManager;
import com.google.android.gms.internal.wear_companion.ConnectionManagerImpl;
import com.google.android.gms.internal.wear_companion.CompanionDeviceManagerWrapper;
import com.google.android.gms.internal.wear_companion.DataSyncCompletionManager;
import app.style.PhoneSwitchingConfiguration;
import controllers.AccountsListController;
import controllers.RemoveAccountsController;
import com.google.android.gms.internal.wear_companion.GoogleAccountsModel;
import com.google.android.gms.internal.wear_companion.RemoveAccountsControllerImpl;
import com.google.android.gms.internal.wear_companion.BugReportApiImpl;
import com.google.android.gms.internal.wear_companion.BugReportManagerImpl;
import com.google.android.gms.internal.wear_companion.BluetoothAdapterHolder;
import com.google.android.gms.internal.wear_companion.CompanionPreferences;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.gms.internal.wear_companion.PendingSetupWatchStore;
import com.google.android.gms.internal.wear_companion.SetupState;
import com.google.android.gms.internal.wear_companion.SetupStateDataStoreProvider;
import com.google.android.gms.internal.wear_companion.SetupStateImpl;
import com.google.android.gms.internal.wear_companion.WifiSetupController;
import com.google.android.gms.internal.wear_companion.WifiSyncGmsController;
import com.google.android.gms.internal.wear_companion.WifiSyncGmsControllerImpl;
import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.CoroutineDispatcherProvider;
import com.google.android.gms.internal.wear_companion.CloudSyncManager;
import com.google.android.gms.internal.wear_companion.CloudSyncManagerImpl;
import com.google.android.gms.internal.wear_companion.DataClientWriter2;
import com.google.android.gms.internal.wear_companion.WearAuditRecorder;
import com.google.android.gms.internal.wear_companion.WearAuditRecorderProvider;
import app.style.DeviceUsageMetricsSyncConfiguration;
import com.google.android.gms.internal.wear_companion.AccountRequestClient;
import com.google.android.gms.internal.wear_companion.ConfigurationClient;
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsDaoProvider;
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsDbSyncManager;
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsSync;
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsModelImpl;
import com.google.android.libraries.wear.companion.deviceusagemetrics.database.DeviceUsageMetricsDatabase;
import onbody.metrics.store.MetricsDao;
import com.google.android.gms.internal.wear_companion.DatabaseFactory;
import com.google.android.gms.internal.wear_companion.LocalNodeIdProvider;
import com.google.android.gms.internal.wear_companion.PhoneInfoStartupListener;
import com.google.android.gms.internal.wear_companion.RemoteSettingManagerFactory;
import com.google.android.gms.internal.wear_companion.SettingManagerImpl;
import com.google.android.gms.internal.wear_companion.SettingsDaoProvider;
import com.google.android.gms.internal.wear_companion.SettingsDatabaseProvider;
import com.google.android.gms.internal.wear_companion.SettingsManagerProvider;
import com.google.android.gms.internal.wear_companion.SettingsMigrationHandler;
import com.google.android.libraries.wear.protogen.manager.local.SettingsDatabase;
import app.settings.local.SettingsFactory;
import com.google.common.base.Optional;
import locale.LocaleConnectionListener;
import locale.LocaleStartupListener;
import locale.LocaleUpdaterImpl;
import com.google.android.gms.internal.wear_companion.DefaultDataClientReader;
import com.google.android.gms.internal.wear_companion.DefaultDataListenerRegistry;
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder;
import com.google.android.gms.internal.wear_companion.SessionComponent;
import com.google.android.gms.internal.wear_companion.BugReportStartupListener;
import com.google.android.gms.internal.wear_companion.DumpLogger;
import com.google.android.gms.internal.wear_companion.TaggedLogger;
import android.content.Context;
import android.content.pm.PackageManager;

import app.setup.SetupEngineFactory;
import bugreport.BugReportApi;

import com.google.android.gms.internal.wear_companion.DefaultMessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.AssistantSetupController;
import com.google.android.gms.internal.wear_companion.GoogleAssistantIntentProvider;
import com.google.android.gms.internal.wear_companion.IoScopeFactory;
import com.google.android.gms.internal.wear_companion.MigrationHandler;
import com.google.android.gms.internal.wear_companion.zzaph;
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.RemoteActionMessageListener;
import com.google.android.gms.internal.wear_companion.RemoteActionRegistrar;
import com.google.android.gms.internal.wear_companion.SmsManagerProvider;
import com.google.android.gms.internal.wear_companion.SmsSenderImpl;
import com.google.android.gms.internal.wear_companion.MessageClientFactory;
import com.google.android.gms.internal.wear_companion.MessageClientProvider;
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.Resettable;
import com.google.android.gms.internal.wear_companion.CoroutineModule;
import com.google.android.gms.internal.wear_companion.AuditModule;
import com.google.android.gms.internal.wear_companion.WearableClientModule;
import com.google.android.gms.internal.wear_companion.zzbyw;
import com.google.android.gms.internal.wear_companion.zzbzn;
import com.google.android.gms.internal.wear_companion.zzcpc;
import com.google.android.gms.internal.wear_companion.zzcpo;
import com.google.android.gms.internal.wear_companion.zzdib;
import com.google.android.gms.internal.wear_companion.zzdil;
import com.google.android.gms.internal.wear_companion.zzfow;
import com.google.android.gms.internal.wear_companion.zzgcn;
import com.google.android.gms.internal.wear_companion.zzgea;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.WearBackupClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider;
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService;
import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi;
import com.google.android.libraries.wear.companion.watch.WatchApi;
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity;
import com.google.android.libraries.wear.companion.oauth.OAuthActivity;
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import com.google.android.libraries.wear.companion.dumplogger.writer.DumpLogReceiver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.Dispatchers;

import log.LogBuffer;

import oauth.OAuthRequestListener;

import wifi.entry.WifiEntryMessageListener;

// The watch API and the privacy consent API
import android.bluetooth.BluetoothAdapter;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import app.companion.watch.ConfigurationManager;
import app.companion.watch.FactoryResetController;
import app.companion.watch.UnpairWatchController;
import com.google.android.gms.internal.wear_companion.CalendarFetcherImpl;
import com.google.android.gms.internal.wear_companion.CalendarSyncCursorProcessor;
import com.google.android.gms.internal.wear_companion.CalendarSyncModelImpl;
import com.google.android.gms.internal.wear_companion.CarrierConfigProviderImpl;
import com.google.android.gms.internal.wear_companion.CdmAssociationManager;
import com.google.android.gms.internal.wear_companion.ConsentManager;
import com.google.android.gms.internal.wear_companion.ConsistentBlockingModel;
import com.google.android.gms.internal.wear_companion.ContentResolverCursorSource;
import com.google.android.gms.internal.wear_companion.DataTilesRepository;
import com.google.android.gms.internal.wear_companion.DeviceInfoManagerImpl;
import com.google.android.gms.internal.wear_companion.EsimCommunicatorImpl;
import com.google.android.gms.internal.wear_companion.EsimProfileCacheManager;
import com.google.android.gms.internal.wear_companion.EsimSessionApi;
import com.google.android.gms.internal.wear_companion.PacketChannelConnection;
import com.google.android.gms.internal.wear_companion.PhotosCommunicatorImpl;
import com.google.android.gms.internal.wear_companion.PlayServicesAvailabilityChecker;
import com.google.android.gms.internal.wear_companion.PrivacyConsentApiImpl;
import com.google.android.gms.internal.wear_companion.ProvisioningFlowFactory;
import com.google.android.gms.internal.wear_companion.QrCameraImpl;
import com.google.android.gms.internal.wear_companion.RecentPhoneAppsModel;
import com.google.android.gms.internal.wear_companion.RecentWatchAppsModel;
import com.google.android.gms.internal.wear_companion.ScopeHolder;
import com.google.android.gms.internal.wear_companion.SetupStepFactoryImpl;
import com.google.android.gms.internal.wear_companion.WatchFaceRepository;
import com.google.android.gms.internal.wear_companion.WatchStartupListener;
import com.google.android.gms.internal.wear_companion.BondCreator;
import com.google.android.gms.internal.wear_companion.BtBondHelperImpl;
import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitorImpl;
import com.google.android.gms.internal.wear_companion.NotificationFilteringModelImpl;
import com.google.android.gms.internal.wear_companion.AppsModelImpl;
import com.google.android.gms.internal.wear_companion.ComplicationStatesParserImpl;
import com.google.android.gms.wearable.ConnectionClient;
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executors;

/**
 * The SDK's component in the application process, built by ComponentBuilder from its modules. It
 * creates the SDK's objects, hands each SDK class that injects itself its members injector
 * (getMap, read through ServiceRegistry) and lists the startup listeners that
 * ApplicationProcessInitializer triggers.
 */
public final class AppComponent implements CompanionComponent, CompanionApiProvider {
    /**
     * Besides feeding the ContextProvider and PackageManagerProvider built in the constructor, it
     * is read by themeSourceFactory, which wraps it in a new PackageManagerProvider on each call.
     */
    private final ApplicationContextProvider applicationContextProvider;
    /**
     * Read only by createWatchApi, which hands getProcess() to WatchApiImpl.
     */
    private final ProcessHolder processHolder;
    /**
     * This class keeps no copy of the configuration. Every consumer calls the accessor's getters
     * at the moment it builds an object, so getDeviceUsageMetricsSyncConfiguration and
     * phoneSwitchingConfiguration, for example, ask it afresh on each call.
     */
    private final ConfigurationAccessor configurationAccessor;
    /**
     * Equals this. It is declared before the fields whose initialisers capture it, and Java runs
     * instance initialisers in textual order, so self is already set when those lambdas are
     * created. The lambdas themselves run later, on a provider's get.
     */
    private final AppComponent self = this;

    /**
     * Not memoised: each get calls the ContextProvider built in the constructor and casts its
     * result to Context, so a result of another type fails with ClassCastException at that get.
     */
    private final Provider<Context> contextProvider;
    private final Provider<MessageClient> messageClientProvider;
    /**
     * Typed Object, so each user casts the value to MessageSender where it uses it, for example
     * the bug report manager, the battery sender and the account controllers. All of them get the
     * one memoised instance.
     */
    private final Provider<Object> messageSenderProvider;
    /**
     * The one registry over the shared message client; the Wi-Fi entry, OAuth, remote action, time
     * sync, call, eSIM and other listeners built here all register through it.
     */
    private final Provider<MessageListenerRegistry> messageListenerRegistryProvider;
    private final Provider<WifiEntryMessageListener> wifiEntryMessageListenerProvider;
    private final Provider<InvisibleActivityProvider> invisibleActivityProvider;
    /**
     * One buffer per component. getLogBufferProvider and logBufferProvider both return this same
     * provider, so whoever gets a buffer through either name gets the same one.
     */
    private final Provider<LogBuffer> logBufferProvider;
    /**
     * Wraps Dispatchers.getMain() once through the coroutine module, and most objects here take
     * this holder. The setup state, the notification filtering model and the consistent blocking
     * model take Dispatchers.getMain() itself instead.
     */
    private final Provider<MainDispatcherHolder> mainCoroutineDispatcherProvider;
    private final Provider<OAuthRequestListener> oauthRequestListenerProvider;
    private final Provider<RemoteActionRegistrar> remoteActionRegistrarProvider;
    /**
     * One instance for the data layer's events. Each DefaultDataListenerRegistry built in this
     * class wraps it and LocaleStartupListener takes it directly, so all their data listeners hang
     * off this one object.
     */
    private final Provider<zzaph> dataListenersProvider;
    /**
     * Not memoised: the factory object itself is kept and handed out as a raw Provider by
     * getListenerRegistryProvider, and as a scope source to WatchApiProvider,
     * ChannelSessionProvider and BluetoothStarterFactory.
     */
    private final IoScopeFactory ioScopeFactory;
    /**
     * Initialised at field time, before the constructor body, because Clock needs no
     * constructor-set field. One Clock serves the bug reports, the settings, the battery
     * statistics, the tiles, calendar and time-based proxy code.
     */
    private final Provider<Clock> clockProvider = DoubleCheck.provider(Clock::new);
    /**
     * One manager: getBugReportApi wraps it in a new BugReportApiImpl on each call, and
     * BugReportStartupListener gets this same manager.
     */
    private final Provider<BugReportManagerImpl> bugReportManagerProvider;
    private final WearableClientModule wearableClientModule;
    private final Provider<PackageManager> packageManagerProvider;
    /**
     * One setting manager for the component. The settings, calendar, contacts, call, locale, time
     * sync and proxy code and the watch API all get this instance, so a setting written through
     * one is read by the others.
     */
    private final Provider<SettingManagerImpl> settingManagerProvider;
    /**
     * Kept as a field because it serves twice: inside the setting manager, and through its get in
     * the settings migration handler of getFirstListenerProvider.
     */
    private final SettingsFactory localSettingManagerFactory;
    /**
     * Not memoised: each get builds a new DataClientWriter2 over Wearable.getDataClient(context),
     * so two consumers never hold the same writer object.
     */
    private final javax.inject.Provider<DataClientWriter2> dataClientWriterProvider;
    /** One audit recorder (SETTINGS flow context) for the watch API and cloud sync. */
    final javax.inject.Provider<WearAuditRecorder> auditRecorderProvider;
    /** Cloud sync opt-in, for the privacy consent API. */
    final javax.inject.Provider<CloudSyncManager> cloudSyncManagerProvider;
    /**
     * One setup state: CdmPermissionSyncer in the permission sync listener and anything reached
     * through setupStateProvider(component) see the same instance and so the same flags.
     */
    private final Provider<SetupState> setupStateProvider;
    /** One bond-loss listener manager: the TalveRia receiver writes the events that the watch API reads. */
    private final Provider<zzbcu> talveRiaListenerManagerProvider = DoubleCheck.provider(zzbcu::new);
    /** One watch apps model for all watches: it registers one data listener while collected. */
    private final Provider<WatchAppsModel> watchAppsModelProvider;
    /**
     * The metrics database is opened once, at first get, through DeviceUsageMetricsDaoProvider;
     * getDeviceUsageMetricsDao asks it for metricsDao() on every call.
     */
    private final Provider<DeviceUsageMetricsDatabase> deviceUsageMetricsDatabaseProvider;
    /** eSIM: one activation event channel and one non-primary ICCIDs channel, shared by the watch API, the profile cache and the eSIM setup controller. */
    private final Provider<ChannelHolder> activationEventChannelProvider = DoubleCheck.provider(ChannelHolder::new);
    private final Provider<NonPrimaryIccidsChannel> nonPrimaryIccidsChannelProvider = DoubleCheck.provider(NonPrimaryIccidsChannel::new);
    /** eSIM: one map of the watches' eSIM device info, written by the watches' eSIM models and read by the profile cache. */
    private final Provider<DeviceInfoMapStreamProvider> deviceInfoMapStreamProvider = DoubleCheck.provider(DeviceInfoMapStreamProvider::new);
    /** The SDK's database (connection types, setup statuses, the eSIM profile cache, app entries), opened once. */
    private final Provider<WearDatabase> wearDatabaseProvider;
    /** The watches' connection types and setup statuses, one model each over the database's DAOs. */
    private final Provider<ConnectionTypeModel> connectionTypeModelProvider;
    private final Provider<WatchSetupStatusModel> watchSetupStatusModelProvider;
    /** One permission API: it runs one permission request at a time, whatever its type. */
    private final Provider<PermissionApi> permissionApiProvider;

    /**
     * Runs after every field initialiser, so the providers initialised at their declarations
     * already exist. Their lambdas read contextProvider, messageSenderProvider and the other
     * fields set in this body, so none of them can be called before this body has finished.
     */
    AppComponent(ApplicationContextProvider applicationContextProvider, CoroutineModule coroutineModule, WearableClientModule wearableClientModule, zzbzn deviceUsageMetricsDaoProvider, zzbyw wearDatabaseModule, zzcpo sdkConfigurationMapper, zzgea databaseFactory, zzdib wearCompanionMarker2, zzdil wearCompanionMarkerTwo, AuditModule wearAuditRecorderFactory, ProcessHolder processHolder, ConfigurationAccessor configurationAccessor, zzfow emptyModule, zzcpc wearCompanionMarker, zzgcn emptyUtility2, ComponentBuilderMarker marker) {
        this.applicationContextProvider = applicationContextProvider;
        this.processHolder = processHolder;
        this.configurationAccessor = configurationAccessor;
        // Singletons are DoubleCheck-ed: one message client, sender and listener registry per component.
        ContextProvider contextFactory = new ContextProvider(applicationContextProvider);
        // A lambda rather than a DoubleCheck: the context is fetched from contextFactory on every
        // get.
        this.contextProvider = () -> (Context) contextFactory.get();
        // One message client, built from the application context at first get. The sender and the
        // registry below both wrap this one client.
        this.messageClientProvider = DoubleCheck.provider(new MessageClientProvider(contextProvider));
        MessageClientFactory messageSenderFactory = new MessageClientFactory(messageClientProvider);
        // DoubleCheck over the factory's get, so there is one sender object; the factory's get is
        // typed Object, which is why readers cast it.
        this.messageSenderProvider = DoubleCheck.provider(messageSenderFactory::get);
        this.messageListenerRegistryProvider = DoubleCheck.provider(() -> new DefaultMessageListenerRegistry(messageClientProvider.get()));
        // Registers through the shared registry. Because it is memoised, getStartupListeners adds
        // this same instance every time it is called.
        this.wifiEntryMessageListenerProvider = DoubleCheck.provider(() -> new WifiEntryMessageListener(contextProvider.get(), messageListenerRegistryProvider.get()));
        // One instance, returned by both activityRegistrarProvider and
        // getInvisibleActivityProvider. The permission API, the privacy consent API and
        // CdmAssociationManager take it too.
        this.invisibleActivityProvider = DoubleCheck.provider(() -> new InvisibleActivityProvider(contextProvider.get()));
        this.logBufferProvider = DoubleCheck.provider(LogBuffer::new);
        this.mainCoroutineDispatcherProvider = DoubleCheck.provider(() -> coroutineModule.createMainDispatcher(Dispatchers.getMain()));
        // Like the Wi-Fi entry listener, one OAuth listener on the shared registry;
        // getStartupListeners adds it second.
        this.oauthRequestListenerProvider = DoubleCheck.provider(() -> new OAuthRequestListener(contextProvider.get(), messageListenerRegistryProvider.get()));
        // Builds the listener chain once. RemoteActionMessageListener gets an SmsSenderImpl over
        // SmsManagerProvider.getSmsManager(), which is fetched only at this provider's first get,
        // plus the shared sender and main dispatcher.
        this.remoteActionRegistrarProvider = DoubleCheck.provider(() -> new RemoteActionRegistrar(messageListenerRegistryProvider.get(),
                new RemoteActionMessageListener(contextProvider.get(), new SmsSenderImpl(contextProvider.get(), SmsManagerProvider.getSmsManager()),
                        (MessageSender) messageSenderProvider.get(), mainCoroutineDispatcherProvider.get())));
        this.dataListenersProvider = DoubleCheck.provider(zzaph::new);
        // The second argument is null. This factory is kept for the component and handed on, but
        // its own results are not memoised here.
        this.ioScopeFactory = new IoScopeFactory(coroutineModule, null);
        // Builds two data clients from the same context, one inside the reader and one passed on
        // its own, and a new IoDispatcherHolder over Dispatchers.getIO().
        this.bugReportManagerProvider = DoubleCheck.provider(() -> new BugReportManagerImpl((MessageSender) messageSenderProvider.get(),
                new DefaultDataClientReader(Wearable.getDataClient(contextProvider.get()), Dispatchers.getIO()),
                Wearable.getDataClient(contextProvider.get()), contextProvider.get(), new IoDispatcherHolder(Dispatchers.getIO()), clockProvider.get()));
        this.wearableClientModule = wearableClientModule;
        // A method reference on a new PackageManagerProvider: each get calls getPackageManager on
        // that one object, and nothing is memoised.
        this.packageManagerProvider = new PackageManagerProvider(applicationContextProvider)::getPackageManager;
        // The setting manager's factories cast the providers they are given to these exact types.
        CoroutineDispatcherProvider settingDispatcherProvider = new CoroutineDispatcherProvider(Optional::absent);
        // One settings database, built with the context provider at first get and cast to
        // SettingsDatabase. Every DAO that SettingsDaoProvider hands out therefore comes from the
        // same database.
        Provider<SettingsDatabase> settingsDatabaseProvider = DoubleCheck.provider(
                () -> (SettingsDatabase) new SettingsDatabaseProvider(new DatabaseFactory(), contextProvider).get());
        this.dataClientWriterProvider = () -> new DataClientWriter2(Wearable.getDataClient(contextProvider.get()));
        // Uses a new DatabaseFactory but the shared settings database. settingDispatcherProvider,
        // built over Optional::absent, is the same dispatcher source that the setting manager and
        // the remote factory get.
        this.localSettingManagerFactory = new SettingsFactory(new SettingsDaoProvider(new DatabaseFactory(), settingsDatabaseProvider), settingDispatcherProvider, dataClientWriterProvider);
        // One setting manager for APP_ANDROID_COMPANION, over the local factory above and a remote
        // factory. On each of its gets, the remote factory builds a new data reader, a new node id
        // provider and a new data listener registry, and every such registry wraps the one zzaph.
        this.settingManagerProvider = DoubleCheck.provider(new SettingsManagerProvider(() -> com.google.android.libraries.wear.protogen.App.APP_ANDROID_COMPANION, settingDispatcherProvider,
                localSettingManagerFactory,
                new RemoteSettingManagerFactory(() -> new DefaultDataClientReader(Wearable.getDataClient(contextProvider.get()), Dispatchers.getIO()),
                        dataClientWriterProvider, () -> new LocalNodeIdProvider(Wearable.getNodeClient(contextProvider.get())), clockProvider,
                        () -> new DefaultDataListenerRegistry(dataListenersProvider.get(),
                                new DefaultDataClientReader(Wearable.getDataClient(contextProvider.get()), Dispatchers.getIO())),
                        settingDispatcherProvider)));
        // One setup state for the app process: the watch's setup steps and models read the same flags.
        this.setupStateProvider = DoubleCheck.provider(() -> new SetupStateImpl(new PendingSetupWatchStore(new CompanionPreferences(contextProvider.get())),
                BluetoothAdapterHolder.INSTANCE.getAdapter(), new SetupStateDataStoreProvider(contextProvider, Dispatchers::getIO).get(), new SessionComponent(), Dispatchers.getMain()));
        // Builds the metrics database once; its DAO is read through getDeviceUsageMetricsDao.
        this.deviceUsageMetricsDatabaseProvider = DoubleCheck.provider(() -> new DeviceUsageMetricsDaoProvider().provide(contextProvider.get()));
        // One model, built at first get. The lambda calls the static getDataClientReader(this) and
        // getRegisterableDataClient(this) only at that get, after construction. It reads the
        // memory optimization configuration only at that moment.
        this.watchAppsModelProvider = DoubleCheck.provider(() -> new WatchAppsModelImpl(
                this.contextProvider.get(), getDataClientReader(this).get(), getRegisterableDataClient(this).get(),
                this.mainCoroutineDispatcherProvider.get(), this.configurationAccessor.getMemoryOptimizationConfiguration()));
        // The recorder factory gets dataClientWriterProvider::get, so it can ask for a new writer
        // whenever it needs one instead of holding one built now.
        this.auditRecorderProvider = DoubleCheck.provider(new WearAuditRecorderProvider(wearAuditRecorderFactory, dataClientWriterProvider::get));
        // Cloud sync shares the single audit recorder and uses a connection client made at its
        // first get.
        this.cloudSyncManagerProvider = DoubleCheck.provider(() -> new CloudSyncManagerImpl(Wearable.getConnectionClient(contextProvider.get()), auditRecorderProvider.get()));
        // Opened once. The connection type, setup status, eSIM profile cache and recent phone apps
        // code take their DAOs from this one instance, and wearDatabase(c) returns it too.
        this.wearDatabaseProvider = DoubleCheck.provider(new WearDatabaseProvider(new WearDatabaseModule(), contextProvider)::get);
        // Getting either model opens the database if nothing has done so yet.
        this.connectionTypeModelProvider = DoubleCheck.provider(() -> new ConnectionTypeModelImpl(wearDatabaseProvider.get().getConnectionTypeDao()));
        this.watchSetupStatusModelProvider = DoubleCheck.provider(() -> new WatchSetupStatusModelImpl(wearDatabaseProvider.get().getWatchSetupStatusDao()));
        // One ProviderAccessFactory creates six accesses (Bluetooth, calendar, contacts, location,
        // phone and SMS) over the same context and invisible activity provider. The permission API
        // is built once, at first get.
        this.permissionApiProvider = DoubleCheck.provider(() -> {
            ProviderAccessFactory access = new ProviderAccessFactory();
            Context context = contextProvider.get();
            InvisibleActivityProvider activity = invisibleActivityProvider.get();
            return new PermissionApiImpl(access.createBluetoothAccess(context, activity), access.createCalendarAccess(context, activity),
                    access.createContactsAccess(context, activity), access.createLocationAccess(context, activity),
                    access.createPhoneAccess(context, activity), access.createSmsAccess(context, activity), mainCoroutineDispatcherProvider.get());
        });
    }

    /** The component itself, for the subcomponent factories and providers created from it. */
    static AppComponent getSelf(AppComponent component) {
        return component;
    }

    /**
     * Each call returns a fresh ComponentBuilder, with null as its argument.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder(null);
    }

    /**
     * A new DumpLogger on each call, over the context fetched at that call.
     */
    static DumpLogger dumpLogger(AppComponent component) {
        return new DumpLogger(component.contextProvider.get());
    }

    /**
     * The component's single clock provider: holders of it get the one Clock.
     */
    static Provider<Clock> clockProvider(AppComponent component) {
        return component.clockProvider;
    }

    /**
     * The same non-memoised context lambda that the component uses itself.
     */
    static Provider<Context> getContextProvider(AppComponent component) {
        return component.contextProvider;
    }

    /**
     * Hands out the Object-typed sender provider; callers cast its value to MessageSender, as this
     * class does.
     */
    static Provider<Object> getMessageSenderProvider(AppComponent component) {
        return component.messageSenderProvider;
    }

    /**
     * Returns the same provider as getInvisibleActivityProvider, so the two names give one
     * instance.
     */
    static Provider<InvisibleActivityProvider> activityRegistrarProvider(AppComponent component) {
        return component.invisibleActivityProvider;
    }

    /**
     * Not memoised: each get builds a new intent provider over the package manager fetched at that
     * moment.
     */
    static Provider<GoogleAssistantIntentProvider> getGoogleAssistantIntentProvider(AppComponent component) {
        return () -> new GoogleAssistantIntentProvider(component.packageManagerProvider.get());
    }

    /** The eSIM setup helper (the phone's subscriptions and the carrier's web pages) that each watch's eSIM model uses. */
    static Provider<CarrierConnector> getCarrierConnector(AppComponent component) {
        // A new helper on each get, but its permission API is the component's single instance. The
        // subscription and telephony managers are looked up from the context at that get.
        return () -> new EsimSetupHelperImpl(component.permissionApiProvider.get(),
                SubscriptionManagerProvider.getSubscriptionManager(component.contextProvider.get()),
                TelephonyManagerProvider.getTelephonyManager(component.contextProvider.get()));
    }

    static Provider<InvisibleActivityProvider> getInvisibleActivityProvider(AppComponent component) {
        return component.invisibleActivityProvider;
    }

    /**
     * The watch faces model's data source (WatchFacesModelImpl.zzb): no class in the tree implements zzgat and the
     * model never reads it, so the field stays uninitialised (null is a lateinit's unset value).
     */
    static zzgat getZoneDependency(AppComponent component) {
        return null;
    }

    /** The watch API as getWatchApi answers it, read when the injected object is created. */
    static Provider<WatchApi> getWatchApiProvider(AppComponent component) {
        return component::getWatchApi;
    }

    // The ODSA session (one OdsaManager per process) and the eSIM session API it drives.
    static Provider<OdsaManager> getOdsaManagerProvider(AppComponent component) {
        // Each call builds a new SharedInstanceProvider over the context provider;
        // createEsimSessionApi, and through it esimSessionApiProvider, takes the OdsaManager from
        // it.
        return new SharedInstanceProvider(component.contextProvider)::get;
    }

    /** A watch's eSIM session API (EsimSetupController) on its eSIM link, profile cache and carrier. */
    static EsimSessionApi createEsimSessionApi(AppComponent component, CarrierConfig carrierConfig,
            EsimCommunicator esimCommunicator, ProfileCacheApi profileCache) {
        // In this class it runs only from esimSessionApiProvider, with the component's carrier
        // config, eSIM communicator and profile cache.
        Context context = component.contextProvider.get();
        // Reads the eSIM configuration at this call and creates a new BluetoothStatusMonitorImpl.
        // It shares the permission API, the main dispatcher and the non-primary ICCIDs channel
        // with the watch API.
        return new EsimSetupController(context, getOdsaManagerProvider(component).get(), carrierConfig, esimCommunicator,
                TelephonyManagerProvider.getTelephonyManager(context), component.mainCoroutineDispatcherProvider.get(),
                profileCache, new BluetoothStatusMonitorImpl(context), component.configurationAccessor.getConfiguration().getEsimConfiguration(),
                SubscriptionManagerProvider.getSubscriptionManager(context), component.permissionApiProvider.get(),
                Dispatchers.getIO(), component.nonPrimaryIccidsChannelProvider.get());
    }

    /** The setup engine's audit recorder and exit manager, which its members injector (WatchSettingsInjector) reads. */
    static javax.inject.Provider<WearAuditRecorder> getCompanionProvider(AppComponent component) {
        return component.auditRecorderProvider;
    }

    /** The setup API's exit manager: the setup steps' and the engines' (with the steps' setup channel). */
    static Provider<com.google.android.gms.internal.wear_companion.ExitSetupManager> getExitSetupManagerProvider(AppComponent component) {
        // Reading setupGraphProvider inside the lambda defers it to the get. The setup graph,
        // declared further down, is therefore built only when an exit manager is first asked for.
        return () -> component.setupGraphProvider.get().getExitSetupManager();
    }

    /** The one eSIM session API of the process: the watch API's and the eSIM startup listener's. */
    private final Provider<EsimSessionApi> esimSessionApiProvider = DoubleCheck.provider(() -> createEsimSessionApi(
            self, self.carrierConfigProvider.get(), self.esimCommunicatorProvider.get(), self.esimProfileCacheProvider.get()));

    /** The eSIM profile handling service's manager, as CarrierSetupProvider builds it. */
    static com.google.android.gms.internal.wear_companion.EsimProfileHandlingServiceManager getProfileHandlingServiceManager(AppComponent component) {
        // Builds a new CarrierSetupProvider on each call and casts its result. The watch API is
        // passed as a method reference, so it is fetched only when that reference is called.
        return (com.google.android.gms.internal.wear_companion.EsimProfileHandlingServiceManager)
                new com.google.android.gms.internal.wear_companion.CarrierSetupProvider(component.carrierConfigProvider::get, component.contextProvider,
                        component.esimCommunicatorProvider::get, new com.google.android.gms.internal.wear_companion.ProfileProvider(component.configurationAccessor::getConfiguration),
                        new com.google.android.gms.internal.wear_companion.MainScopeFactory(new CoroutineModule(), null), component::getWatchApi).get();
    }

    /** The eSIM FCM service's push connector: carrier pushes check the watches' ODSA profile status. */
    static push.PushConnector getPushConnector(AppComponent component) {
        // Calling component.getWatchApi() here creates the watch API if it does not exist yet. The
        // session API and both channels are the same objects that the watch API holds.
        return new com.google.android.gms.internal.wear_companion.PushConnectorImpl(component.esimSessionApiProvider.get(),
                component.activationEventChannelProvider.get(), component.nonPrimaryIccidsChannelProvider.get(),
                component.mainCoroutineDispatcherProvider.get(), component.getWatchApi());
    }

    /** The eSIM startup listener: it starts the profile handling service and checks the watches' carrier profiles. */
    static app.esim.startup.EsimStartupListener esimStartupListener(AppComponent component) {
        // Each call builds a new listener with its own new carrier connector from
        // getCarrierConnector. The carrier config, session API, channels, device info map and
        // permission API are the shared ones.
        Context context = component.contextProvider.get();
        return new app.esim.startup.EsimStartupListener(component.carrierConfigProvider.get(), component.esimSessionApiProvider.get(),
                component.activationEventChannelProvider.get(), component.nonPrimaryIccidsChannelProvider.get(), component.getWatchApi(),
                component.mainCoroutineDispatcherProvider.get(), context, component.deviceInfoMapStreamProvider.get(),
                component.configurationAccessor.getConfiguration().getEsimConfiguration(), SubscriptionManagerProvider.getSubscriptionManager(context),
                component.permissionApiProvider.get(), getCarrierConnector(component).get());
    }

    /** The watch API seen as the SDK's internal WatchManager. */
    static Provider<WatchManager> getWatchManager(AppComponent component) {
        // Casts the watch API on each get; a WatchApi that is not a WatchManager fails here with
        // ClassCastException.
        return () -> (WatchManager) component.getWatchApi();
    }

    static WatchAppsModel getWatchAppsModel(AppComponent component) {
        // The one watch apps model. The notification filtering model and the call bridging
        // service's apps model take this same instance.
        return component.watchAppsModelProvider.get();
    }

    /** A watch's eSIM profile nicknames, kept in the SDK's preferences. */
    static EsimNicknameStore getEsimNicknameStore(AppComponent component) {
        // A new provider and a new CompanionPreferences on each call.
        return new DeviceStateProvider(() -> new CompanionPreferences(component.contextProvider.get())).get();
    }

    static Provider<zzbcu> getTalveRiaListenerManager(AppComponent component) {
        return component.talveRiaListenerManagerProvider;
    }

    static WearBackupClient getWearBackupClient(AppComponent component) {
        // Asks the wearable client module on each call, with the context fetched at that call.
        return component.wearableClientModule.wearBackupClient(component.contextProvider.get());
    }

    static Provider<PackageManager> getPackageManagerProvider(AppComponent component) {
        return component.packageManagerProvider;
    }

    /** The one log buffer the dump logger's receiver writes to. */
    static Provider<LogBuffer> getLogBufferProvider(AppComponent component) {
        return component.logBufferProvider;
    }

    /** The one dispatcher that the wearable listener service hands the data layer's events to. */
    static Provider<zzaph> getDataListenersProvider(AppComponent component) {
        return component.dataListenersProvider;
    }

    static Provider<DataClientReader> getDataClientReader(AppComponent component) {
        // Each get builds a new reader over a new data client on Dispatchers.getIO(), so no two
        // readers share an object.
        return () -> new DefaultDataClientReader(Wearable.getDataClient(component.contextProvider.get()), Dispatchers.getIO());
    }

    /** Data listeners registered here get the events that the wearable listener service hands on. */
    static Provider<RegisterableDataClient> getRegisterableDataClient(AppComponent component) {
        // Each get makes a new registry and a new reader, but every registry wraps the component's
        // single zzaph.
        return () -> new DefaultDataListenerRegistry(component.dataListenersProvider.get(), getDataClientReader(component).get());
    }

    static Provider<SettingManagerImpl> getSettingManagerProvider(AppComponent component) {
        return component.settingManagerProvider;
    }

    // The incoming-call service's controller.
    static call.IncomingCallController getIncomingCallController(AppComponent component) {
        // Calls telephony23 twice, so the V1 and V2 clients hold separate Telephony23 objects. The
        // V2 client also creates the watch API through watchApiProvider.get() if it does not exist
        // yet.
        return new call.IncomingCallController(new com.google.android.gms.internal.wear_companion.IncomingCallClientCompat(
                new com.google.android.gms.internal.wear_companion.IncomingCallClientImplV1(telephony23(component), component.dataClientWriterProvider.get()),
                new com.google.android.gms.internal.wear_companion.IncomingCallClientImplV2(telephony23(component),
                        (MessageSender) component.messageSenderProvider.get(), component.watchApiProvider.get()),
                getCapabilityManager(component)));
    }

    /** Answers, ends and silences the phone's calls for the watch. */
    static com.google.android.gms.internal.wear_companion.Telephony23 telephony23(AppComponent component) {
        Context context = component.contextProvider.get();
        // A new Telephony23 on every call, with a new telephony client wrapper and the
        // TelecomManager from the context; only the main dispatcher is shared.
        return new com.google.android.gms.internal.wear_companion.Telephony23(
                new com.google.android.gms.internal.wear_companion.TelephonyClientWrapper(Wearable.getTelephonyClient(context)),
                context.getSystemService(android.telecom.TelecomManager.class), component.mainCoroutineDispatcherProvider.get());
    }

    static Provider<MessageListenerRegistry> messageClientReceiverProvider(AppComponent component) {
        return component.messageListenerRegistryProvider;
    }

    static Provider<SetupState> setupStateProvider(AppComponent component) {
        return component.setupStateProvider;
    }

    static Provider<EventLoggerFactory> eventLoggerProvider(AppComponent component) {
        // A new EventLoggerFactory on each get; getEventLoggerFactory does the same.
        return EventLoggerFactory::new;
    }

    static WifiSyncGmsController getWifiSyncController(AppComponent component) {
        // A new controller on each call, over the Wi-Fi client, the current package manager and a
        // new SessionComponent.
        return new WifiSyncGmsControllerImpl(Wearable.getWifiClient(component.contextProvider.get()), component.packageManagerProvider.get(), new SessionComponent());
    }

    static MainDispatcherHolder getMainCoroutineDispatcher(AppComponent component) {
        return component.mainCoroutineDispatcherProvider.get();
    }

    static Provider<BatteryStatisticsMessageSender> batteryStatisticsMessageSenderProvider(AppComponent component) {
        // A new sender per get; only the clock and the message sender inside it are shared.
        return () -> new BatteryStatisticsMessageSenderImpl(component.clockProvider.get(), (MessageSender) component.messageSenderProvider.get());
    }

    /** One handler a watch's battery client: it polls the one watch that it was started for. */
    static BatteryStatisticsUpdateHandler getBatteryStatisticsUpdateHandler(AppComponent component) {
        // Each call builds both a new sender and a new handler, so one watch's handler never
        // shares its sender object with another's.
        return new BatteryStatisticsUpdateHandlerImpl(batteryStatisticsMessageSenderProvider(component).get(), component.mainCoroutineDispatcherProvider.get());
    }

    static zzaou getCapabilityManager(AppComponent component) {
        // A new zzapa over a new capability client on each call. getStartupListeners reaches it
        // four times, through the call, incoming-call, outgoing-call and capabilities listeners,
        // so each of those holds its own instance.
        return new zzapa(Wearable.getCapabilityClient(component.contextProvider.get()));
    }

    /** One accounts controller a watch: it is bound to the watch's node when the model registers. */
    static AccountsListController accountsController(AppComponent component) {
        // A new controller per call, and its capability manager, data registry and reader are new
        // too; only the main dispatcher and the message sender are shared.
        return new GetAccountsController(component.mainCoroutineDispatcherProvider.get(), getCapabilityManager(component),
                (MessageSender) component.messageSenderProvider.get(), getRegisterableDataClient(component).get(), getDataClientReader(component).get());
    }

    /**
     * A watch's accounts transfer controller, on the accounts channel that
     * AccountSyncModule provides, with the direct transfer agent, the Fast Pair account
     * associator, the Bluetooth and network status and the consent manager.
     */
    static com.google.android.gms.internal.wear_companion.AccountsTransferController accountsTransferController(AppComponent component) {
        // Builds the whole transfer stack anew on each call. One new IoDispatcherHolder is shared
        // by the account sync channel, the stream reader and the direct transfer agent.
        Context context = component.contextProvider.get();
        MainDispatcherHolder main = component.mainCoroutineDispatcherProvider.get();
        IoDispatcherHolder io = new IoDispatcherHolder(Dispatchers.getIO());
        PackageManager packageManager = component.packageManagerProvider.get();
        // The direct transfer agent gets its theme source from
        // themeSourceFactory(component).get(). The ConsentManager built here is a new one,
        // separate from the privacy consent API's.
        return new com.google.android.gms.internal.wear_companion.AccountsTransferController(
                com.google.android.gms.internal.wear_companion.AccountSyncModule.provideAccountSync(
                        component.wearableClientModule.nodeClient(context), component.wearableClientModule.channelClient(context), io, main),
                new com.google.android.gms.internal.wear_companion.DirectTransferAgent(context,
                        com.google.android.gms.internal.wear_companion.SourceDirectTransferModule.getSourceDirectTransferClient2(context),
                        new com.google.android.gms.internal.wear_companion.StreamReaderImpl(io), new com.google.android.gms.internal.wear_companion.StreamWriter(),
                        main, io, com.google.android.gms.internal.wear_companion.DevicePolicyModule.getDevicePolicyManager(context), new SessionComponent(),
                        themeSourceFactory(component).get()),
                main,
                new com.google.android.gms.internal.wear_companion.CaltaVoAccountAssociator(Wearable.getConnectionClient(context), new SessionComponent()),
                new com.google.android.gms.internal.wear_companion.BluetoothStatusMonitorImpl(context),
                new com.google.android.gms.internal.wear_companion.ConnectivityStateTracker(context,
                        context.getSystemService(android.net.ConnectivityManager.class), component.settingManagerProvider.get(), main),
                component.clockProvider.get(),
                new com.google.android.gms.internal.wear_companion.ConsentManager(Wearable.getConsentClient(context), new SessionComponent(), packageManager,
                        new com.google.android.gms.internal.wear_companion.ProxyAvailabilityProvider(component.contextProvider).get()));
    }

    static RemoveAccountsController removeAccountsController(AppComponent component) {
        // New on each call, with a new capability manager.
        return new RemoveAccountsControllerImpl(component.mainCoroutineDispatcherProvider.get(), getCapabilityManager(component),
                (MessageSender) component.messageSenderProvider.get());
    }

    static ConnectionManager connectionManager(AppComponent component) {
        // This and the next two methods each build a new object on every call, over objects made
        // from the context at that call.
        return new ConnectionManagerImpl(Wearable.getConnectionClient(component.contextProvider.get()));
    }

    static CompanionDeviceManagerWrapper companionDeviceManagerWrapper(AppComponent component) {
        return new CompanionDeviceManagerWrapper(component.contextProvider.get());
    }

    static DataSyncCompletionManager dataSyncCompletionManager(AppComponent component) {
        return new DataSyncCompletionManager(Wearable.getConnectionClient(component.contextProvider.get()));
    }

    static DeviceUsageMetricsSyncConfiguration getDeviceUsageMetricsSyncConfiguration(AppComponent component) {
        // Read from the configuration on every call.
        return component.configurationAccessor.getConfiguration().getDeviceUsageMetricsSyncConfiguration();
    }

    static MetricsDao getDeviceUsageMetricsDao(AppComponent component) {
        // Opens the metrics database through its DoubleCheck provider if needed, then asks it for
        // metricsDao().
        return component.deviceUsageMetricsDatabaseProvider.get().metricsDao();
    }

    static ConfigurationClient getSyncRequestSender(AppComponent component) {
        // A new sync sender on each call, with a new reader and writer and the shared message
        // sender.
        return new DeviceUsageMetricsSync((MessageSender) component.messageSenderProvider.get(), getDataClientReader(component).get(), component.dataClientWriterProvider.get());
    }

    static AccountRequestClient getDatabaseManager(AppComponent component) {
        // A new DB sync manager over the DAO from getDeviceUsageMetricsDao.
        return new DeviceUsageMetricsDbSyncManager(getDeviceUsageMetricsDao(component));
    }

    static PhoneSwitchingConfiguration phoneSwitchingConfiguration(AppComponent component) {
        return component.configurationAccessor.getConfiguration().getPhoneSwitchingConfiguration();
    }

    // The name DxInjector asks for.
    static PhoneSwitchingConfiguration getPhoneSwitchingConfiguration(AppComponent component) {
        // Delegates, so both names return whatever the accessor gives at that moment.
        return phoneSwitchingConfiguration(component);
    }

    static Provider getListenerRegistryProvider(AppComponent component) {
        // Returns the IoScopeFactory itself as a raw Provider; what its get yields is up to
        // IoScopeFactory.
        return component.ioScopeFactory;
    }

    /** The settings' node migration handler. */
    static Provider<MigrationHandler> getFirstListenerProvider(AppComponent component) {
        // Calls localSettingManagerFactory.get() at each get of this provider, and builds a new
        // reader and writer each time.
        return () -> new SettingsMigrationHandler(new DefaultDataClientReader(Wearable.getDataClient(component.contextProvider.get()), Dispatchers.getIO()),
                component.dataClientWriterProvider.get(), component.localSettingManagerFactory.get());
    }

    /** The tiles' node migration handler: it restores the watch's tile configs and refreshes its tiles model. */
    static Provider<MigrationHandler> getSecondListenerProvider(AppComponent component) {
        // The handler is built anew per get. The writer is passed as a method reference and the
        // watch API as getWatchApiProvider's provider, so both are looked up only when they are
        // called.
        return () -> new com.google.android.gms.internal.wear_companion.WatchApiProvider(component.dataClientWriterProvider::get,
                component.ioScopeFactory, getWatchApiProvider(component)).get();
    }

    /** Calendar sync: the one setup status model, and the syncer that writes the phone's calendar events to the watch's data items. */
    private final Provider<setup.SetupStatusModel> setupStatusModelProvider = DoubleCheck.provider(setup.SetupStatusModel::new);

    static com.google.android.gms.internal.wear_companion.IoDispatcherHolder getIoDispatcher(AppComponent component) {
        // A new holder over Dispatchers.getIO() on each call. It is used by the eSIM profile
        // cache, the watch API, the contact lookup, the emergency number sync and the calendar
        // sync.
        return new com.google.android.gms.internal.wear_companion.IoDispatcherHolder(Dispatchers.getIO());
    }

    static javax.inject.Provider<com.google.android.gms.internal.wear_companion.SuspendCallbacks> suspendCallbacksProvider(AppComponent component) {
        // A new synchronizer per get. It has separate DataMapCursorProcessors for the attendee and
        // reminder columns, plus the shared setup status model.
        return () -> new com.google.android.gms.internal.wear_companion.CalendarEventSynchronizer(component.contextProvider.get(),
                new com.google.android.gms.internal.wear_companion.ContentResolverCursorSource(component.contextProvider.get().getContentResolver()),
                new com.google.android.gms.internal.wear_companion.CalendarDataSyncImpl(getDataClientReader(component).get(), component.dataClientWriterProvider.get()),
                new com.google.android.gms.internal.wear_companion.DataMapCursorProcessor(com.google.android.gms.internal.wear_companion.CalendarColumnTypes.INSTANCE.getAttendeeColumns()),
                new com.google.android.gms.internal.wear_companion.DataMapCursorProcessor(com.google.android.gms.internal.wear_companion.CalendarColumnTypes.INSTANCE.getReminderColumns()),
                new com.google.android.gms.internal.wear_companion.CalendarEventReader(component.settingManagerProvider.get()),
                component.clockProvider.get(), component.setupStatusModelProvider.get());
    }

    static javax.inject.Provider<com.google.android.gms.internal.wear_companion.SuspendCallbacks> getCalendarSyncerProvider(AppComponent component) {
        // Same provider as suspendCallbacksProvider; the calendar sync scheduler in
        // getStartupListeners takes one synchronizer from it on each call of that method.
        return suspendCallbacksProvider(component);
    }

    // What the persistent process's component (WearComponentImpl) takes from this graph, and the boot and locale change receivers' members.
    static Provider<setup.SetupStatusModel> getSetupStatusModelProvider(AppComponent component) {
        // The single SetupStatusModel. Calendar and contacts sync, the proxy, capabilities and
        // permission sync listeners and the setup graph all read it.
        return component.setupStatusModelProvider;
    }

    /** Writes the phone's locales as the watches' supported locales setting (at a watch's capability change, and on the phone's locale change). */
    static LocaleUpdaterImpl getLocaleUpdater(AppComponent component) {
        // New per call; getStartupListeners builds one for its LocaleConnectionListener.
        return new LocaleUpdaterImpl(component.contextProvider.get(), component.settingManagerProvider.get());
    }

    /** The companion device manager's associations of the watches (the watch API's, and the boot receiver's cleanup). */
    static CdmAssociationManager cdmAssociationManager(AppComponent component) {
        // A new association manager on each call, with a new CompanionDeviceManagerWrapper.
        // createWatchApi gets one for the watch API and builds another wrapper for
        // UnpairWatchController.
        Context context = component.contextProvider.get();
        InvisibleActivityProvider activity = component.invisibleActivityProvider.get();
        return new CdmAssociationManager(companionDeviceManagerWrapper(component), activity, Wearable.getConnectionClient(context),
                component.mainCoroutineDispatcherProvider.get(), BluetoothAdapterHolder.INSTANCE.getAdapter(), component.packageManagerProvider.get(),
                context, new ProviderAccessFactory().createBluetoothAccess(context, activity));
    }


    // The watch API (WatchApiImpl) and the privacy consent API, one each, with the collaborators they are built from.
    private final Provider<CarrierConfigProviderImpl> carrierConfigProvider = DoubleCheck.provider(
            () -> new CarrierConfigProviderImpl(TelephonyManagerProvider.getTelephonyManager(self.contextProvider.get())));
    /**
     * One communicator, built at first get. It is shared by the watch API, the eSIM session API,
     * the provisioning flows and the profile handling service's manager.
     */
    private final Provider<EsimCommunicatorImpl> esimCommunicatorProvider = DoubleCheck.provider(() -> new EsimCommunicatorImpl(
            getDataClientReader(self).get(), self.dataClientWriterProvider.get(), getRegisterableDataClient(self).get(),
            (MessageSender) self.messageSenderProvider.get(), self.messageListenerRegistryProvider.get()));
    /**
     * Getting the cache opens the WearDatabase if needed and creates the shared carrier config and
     * non-primary ICCIDs channel; its IO holder is new.
     */
    private final Provider<EsimProfileCacheManager> esimProfileCacheProvider = DoubleCheck.provider(() -> new EsimProfileCacheManager(
            self.wearDatabaseProvider.get().getEsimProfileCacheDao(), self.carrierConfigProvider.get(), self.nonPrimaryIccidsChannelProvider.get(),
            getIoDispatcher(self), self.deviceInfoMapStreamProvider.get()));
    /**
     * One configuration manager, shared by the watch API and the ConsistentBlockingModel of the
     * notification filtering model.
     */
    private final Provider<ConfigurationManager> configurationManagerProvider = DoubleCheck.provider(
            () -> new ConfigurationManager(Wearable.getConnectionClient(self.contextProvider.get())));
    /**
     * The first get runs createWatchApi with the session API, and building that session API first
     * builds the carrier config, the communicator and the profile cache. Later gets return the
     * same WatchApiImpl.
     */
    private final Provider<WatchApiImpl> watchApiProvider = DoubleCheck.provider(() -> self.createWatchApi(self.esimSessionApiProvider.get()));
    private final Provider<PrivacyConsentApi> privacyConsentApiProvider = DoubleCheck.provider(() -> {
        Context context = self.contextProvider.get();
        // One availability checker, shared by the ConsentManager and the consent API itself.
        PlayServicesAvailabilityChecker playServices = new PlayServicesAvailabilityChecker(context);
        // Calling getWatchApi() inside this lambda builds the watch API first if needed. Two new
        // SessionComponent objects are passed, one to the ConsentManager and one to the API.
        return new PrivacyConsentApiImpl(self.mainCoroutineDispatcherProvider.get().getDispatcher(), self.invisibleActivityProvider.get(),
                new ConsentManager(Wearable.getConsentClient(context), new SessionComponent(), self.packageManagerProvider.get(), playServices),
                getWatchApi(), playServices, self.cloudSyncManagerProvider.get(), getDataClientReader(self).get(), new SessionComponent(),
                themeSourceFactory(self).get());
    });

    // The phone app's theme source, through its factory ClientSetupProvider.
    static ClientSetupProvider themeSourceFactory(AppComponent c) {
        // A new ClientSetupProvider per call, also with a new PackageManagerProvider and a new
        // WearableExperienceClientFactory; callers take its get at once.
        return new ClientSetupProvider(c.configurationAccessor, new com.google.android.gms.internal.wear_companion.WearableExperienceClientFactory(c.wearableClientModule, c.contextProvider),
                new PackageManagerProvider(c.applicationContextProvider), c.contextProvider);
    }

    /** The notification filtering model of the settings' notification page, over the phone's and the watches' apps. */
    private NotificationFilteringModelImpl notificationFilteringModel(Context context) {
        // Built per call. The watch apps model is passed twice, once inside the new AppsModelImpl
        // and once directly, and it is the same instance both times.
        return new NotificationFilteringModelImpl(settingManagerProvider.get(), Dispatchers.getMain(), Dispatchers.getIO(), new AppsModelImpl(context, watchAppsModelProvider.get(), mainCoroutineDispatcherProvider.get(),
                configurationAccessor.getMemoryOptimizationConfiguration()),
                (android.os.UserManager) context.getSystemService(Context.USER_SERVICE),
                new RecentPhoneAppsModel(wearDatabaseProvider.get().getAppEntryDao(), clockProvider.get()),
                new RecentWatchAppsModel(getDataClientReader(this).get(), getRegisterableDataClient(this).get(), Dispatchers.getIO()),
                watchAppsModelProvider.get(), new phoneapps.PhoneAppsApi(packageManagerProvider.get()),
                new ConsistentBlockingModel(new SessionComponent(), getCapabilityManager(this), configurationManagerProvider.get(), Dispatchers.getMain()));
    }

    /** The watch API over the watches' eSIM session API (EsimSetupController over the ODSA engine). */
    private WatchApiImpl createWatchApi(EsimSessionApi odsaManager) {
        // Runs once per component, from watchApiProvider's first get. The locals hold the objects
        // that several collaborators below share.
        Context context = contextProvider.get();
        ConnectionClient connectionClient = Wearable.getConnectionClient(context);
        BluetoothAdapter adapter = BluetoothAdapterHolder.INSTANCE.getAdapter();
        MainDispatcherHolder main = mainCoroutineDispatcherProvider.get();
        IoDispatcherHolder io = getIoDispatcher(this);
        DataClientReader reader = getDataClientReader(this).get();
        RegisterableDataClient registerable = getRegisterableDataClient(this).get();
        MessageSender sender = (MessageSender) messageSenderProvider.get();
        // This wrapper goes only to UnpairWatchController; cdmAssociationManager below builds its
        // own.
        CompanionDeviceManagerWrapper cdm = companionDeviceManagerWrapper(this);
        // One single-threaded executor: the tiles model's background work and the Fi provisioning calls run in order.
        ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
        // The provisioning flows share odsaManager (the session API) and the single-threaded
        // executor with the watch API itself.
        ProvisioningFlowFactory provisioningFlows = new ProvisioningFlowFactory(new QrCameraImpl(context.getSystemService(WindowManager.class), io),
                esimCommunicatorProvider.get(), main, io, odsaManager, activationEventChannelProvider.get(), nonPrimaryIccidsChannelProvider.get(),
                carrierConfigProvider.get(), TelephonyManagerProvider.getTelephonyManager(context), packageManagerProvider.get(), executor,
                esimProfileCacheProvider.get(), context, getCarrierConnector(this).get(), clockProvider.get(), new EventLoggerFactory(), new SetupStepFactoryImpl());
        // The calendar sync model gets the setting manager twice, once through the cursor
        // processor and once directly; both are the same instance.
        CalendarSyncModelImpl calendarSync = new CalendarSyncModelImpl(context, new CalendarFetcherImpl(new CalendarSyncCursorProcessor(settingManagerProvider.get()),
                new ContentResolverCursorSource(context.getContentResolver())), io, settingManagerProvider.get());
        // The live watch-face editor's channel, its frames parsed as editing messages (zzfwv).
        com.google.android.gms.internal.wear_companion.IoProvider<?> editingSession = new com.google.android.gms.internal.wear_companion.ChannelSessionProvider(
                new com.google.android.gms.internal.wear_companion.NodeClientModule(wearableClientModule, contextProvider),
                new com.google.android.gms.internal.wear_companion.ChannelClientModule(wearableClientModule, contextProvider),
                ioScopeFactory, new com.google.android.gms.internal.wear_companion.MainScopeFactory(new CoroutineModule(), null)).get();
        // Two BtBondHelperImpl objects are built over one adapter, one for UnpairWatchController
        // and one for BondCreator. The executor is the one that the provisioning flows got.
        return new WatchApiImpl(processHolder.getProcess(), configurationAccessor.getConfiguration(), connectionClient,
                new ScopeHolder(kotlinx.coroutines.CoroutineScopeKt.MainScope()), Wearable.getNodeClient(context),
                cdmAssociationManager(this),
                new UnpairWatchController(connectionClient, adapter, new BtBondHelperImpl(adapter), cdm, new FactoryResetController(messageListenerRegistryProvider.get(), sender)),
                new DeviceInfoManagerImpl(sender), context,
                new WatchFaceRepository(reader, sender, registerable, io, main, messageListenerRegistryProvider.get()),
                new DataTilesRepository(reader, dataClientWriterProvider.get(), registerable, clockProvider.get(), context),
                esimCommunicatorProvider.get(), provisioningFlows, activationEventChannelProvider.get(), nonPrimaryIccidsChannelProvider.get(),
                deviceInfoMapStreamProvider.get(), getEsimNicknameStore(this), esimProfileCacheProvider.get(), carrierConfigProvider.get(), main, io,
                notificationFilteringModel(context), settingManagerProvider.get(), reader, registerable, clockProvider.get(), executor, editingSession,
                new ComplicationStatesParserImpl(), auditRecorderProvider.get(), calendarSync, new BluetoothStatusMonitorImpl(context), adapter, connectionTypeModelProvider.get(),
                watchSetupStatusModelProvider.get(), talveRiaListenerManagerProvider.get(), new SessionComponent(),
                new PhotosCommunicatorImpl(reader, dataClientWriterProvider.get(), main.getDispatcher(), registerable), configurationManagerProvider.get(),
                getCapabilityManager(this), new BondCreator(new BtBondHelperImpl(adapter), adapter, context), odsaManager, Dispatchers.getDefault(), Dispatchers.getIO());
    }
    // The notification bridge, what CompanionNotificationListenerService's injector reads (NotificationBridgeGraph).
    private final NotificationBridgeGraph notificationBridge = new NotificationBridgeGraph(this);

    /**
     * Short accessors for other graphs: these first four give the shared configuration accessor,
     * database, context provider and log buffer provider.
     */
    static ConfigurationAccessor configurationAccessor(AppComponent c) { return c.configurationAccessor; }
    static WearDatabase wearDatabase(AppComponent c) { return c.wearDatabaseProvider.get(); }
    static javax.inject.Provider<Context> contextProvider(AppComponent c) { return c.contextProvider; }
    static javax.inject.Provider<LogBuffer> logBufferProvider(AppComponent c) { return c.logBufferProvider; }
    /**
     * A new SessionComponent on every call, as throughout this class.
     */
    static SessionComponent featureFlags(AppComponent c) { return new SessionComponent(); }
    /**
     * From here on the accessors delegate to notificationBridge. Some return its provider, and
     * others call get() at once and return the object.
     */
    static javax.inject.Provider<?> executorServiceProvider(AppComponent c) { return c.notificationBridge.getExecutor(); }
    static javax.inject.Provider<?> notificationDebugLoggerProvider(AppComponent c) { return c.notificationBridge.getDebugLogger(); }
    static com.google.android.gms.internal.wear_companion.FilterModel notificationFilterModelProvider(AppComponent c) { return c.notificationBridge.getFilterModel().get(); }
    static com.google.android.gms.internal.wear_companion.NotificationParserImpl notificationConverterProvider(AppComponent c) { return c.notificationBridge.getParser().get(); }
    static com.google.android.gms.internal.wear_companion.NotificationDataItemPutter notificationDataItemSenderProvider(AppComponent c) { return c.notificationBridge.dataItemSender(); }
    static com.google.android.gms.internal.wear_companion.DismissalHandler notificationDismissalHandler2Provider(AppComponent c) { return c.notificationBridge.getDismissalHandler().get(); }
    static javax.inject.Provider<?> notificationActionCacheProvider(AppComponent c) { return c.notificationBridge.getActionCache(); }
    /**
     * Returns the same provider as duplicateNotificationKeyTrackerProvider, so both names give one
     * tracker.
     */
    static javax.inject.Provider<?> notificationClientDataCacheProvider(AppComponent c) { return c.notificationBridge.getDuplicateKeyTracker(); }
    static javax.inject.Provider<?> mediaSessionCallbackProvider(AppComponent c) { return c.notificationBridge.getMediaSessionCallback(); }
    static com.google.android.gms.internal.wear_companion.ResultListener notificationTimeTrackerProvider(AppComponent c) { return c.notificationBridge.timeTracker(); }
    static javax.inject.Provider<?> notificationActionHandlerProvider(AppComponent c) { return c.notificationBridge.getActionHandler(); }
    static javax.inject.Provider<?> bridgeModeModelProvider(AppComponent c) { return c.notificationBridge.getBridgeModeModel(); }
    /**
     * A method reference: each get calls notificationBridge.dismissalSyncer(), so whether each get
     * gives a new syncer is up to that method.
     */
    static javax.inject.Provider<?> notificationDismissalSyncerProvider(AppComponent c) { return c.notificationBridge::dismissalSyncer; }
    static javax.inject.Provider<?> suspendedNotificationSourceProvider(AppComponent c) { return c.notificationBridge.getSuspendedSource(); }
    static javax.inject.Provider<?> dataItemDeletionHandlerProvider(AppComponent c) { return c.notificationBridge.getDataItemDeletionHandler(); }
    static javax.inject.Provider<?> mutedAppsModelProvider(AppComponent c) { return c.notificationBridge.getMutedAppsModel(); }
    static javax.inject.Provider<?> dumpableServiceProvider(AppComponent c) { return c.notificationBridge.getDynamicRinger(); }
    static javax.inject.Provider<?> dumpableProvider(AppComponent c) { return c.notificationBridge.getScreenLockModel(); }
    static javax.inject.Provider<?> silentNotificationFilterModelProvider(AppComponent c) { return c.notificationBridge.getSilentFilterModel(); }
    static javax.inject.Provider<?> watchLocalNotificationDismissalSyncerProvider(AppComponent c) { return c.notificationBridge.getWatchLocalDismissalSyncer(); }
    static com.google.android.gms.internal.wear_companion.NotificationDismissalCleaner phoneLocalNotificationDismissalCleanerProvider(AppComponent c) { return c.notificationBridge.getPhoneLocalDismissalCleaner().get(); }
    static javax.inject.Provider<?> callSessionControllerProvider(AppComponent c) { return c.notificationBridge.getCallSessionController(); }
    static com.google.android.gms.internal.wear_companion.OffloadingNotificationHandler notificationOffloadingModelProvider(AppComponent c) { return c.notificationBridge.getOffloadingModel().get(); }
    static com.google.android.gms.internal.wear_companion.ListenerRegistry notificationStyleLoggerProvider(AppComponent c) { return c.notificationBridge.getStyleLogger().get(); }
    static com.google.android.gms.internal.wear_companion.BitmapExtractor notificationImageProcessorProvider(AppComponent c) { return c.notificationBridge.getImageProcessor().get(); }
    static javax.inject.Provider<?> duplicateNotificationKeyTrackerProvider(AppComponent c) { return c.notificationBridge.getDuplicateKeyTracker(); }
    /**
     * Also a method reference, so shutdownManager() runs on each get.
     */
    static javax.inject.Provider<?> serviceShutdownManagerProvider(AppComponent c) { return c.notificationBridge::shutdownManager; }

    /** The members injector of each SDK class that injects itself, by class. */
    @Override
    public Map<Class<?>, javax.inject.Provider<?>> getMap() {
        // Built anew on each call. LinkedHashMap keeps the put order, and a second put for the
        // same class would replace the first.
        Map<Class<?>, javax.inject.Provider<?>> injectors = new LinkedHashMap<>();
        // A method reference evaluates its receiver at once, so this WifiFactory is created once
        // per getMap call, and each get of the map's provider calls zza on it.
        injectors.put(WifiEntryActivity.class, new WifiFactory(self, null)::zza);
        // The inner factory's get runs during getMap and its result is cast at once, so a type
        // mismatch throws ClassCastException here rather than at injection time.
        injectors.put(DumpLogReceiver.class, ((ReceiverFactory2) new X1ProviderFactory(self).get())::zza);
        injectors.put(InvisibleActivity.class, ((ActivityProvider) new AdapterFactory(self).get())::zza);
        injectors.put(AssistantSetupController.class, new WatchApiFactoryProvider(self, null)::zza);
        injectors.put(OAuthActivity.class, new OAuthFactoryProvider(self, null)::create);
        injectors.put(AppProcessWearableListenerService.class, ((CalendarWorkerFactory) new TaskFactory(self).get())::create);
        injectors.put(TaggedLogger.class, new ComponentFactory4(self, null)::zza);
        injectors.put(BackupSettingsModelImpl.class, new Q0ProviderFactory(self, null)::zza);
        injectors.put(VersionInfoModelImpl.class, ((FteProviderFactory) new ListenerProvider2(self).get())::zza);
        injectors.put(BatteryStatisticsClient.class, new BatteryStatisticsInjectorFactory(self, null)::zza);
        injectors.put(LockScreenModelImpl.class, ((ServiceFactory5) new ServiceFactory5Provider(self).get())::zza);
        injectors.put(ActiveUnlockModelImpl.class, new OdProviderFactory(self, null)::zza);
        injectors.put(WatchScreenInfoModelImpl.class, ((MetricsFactory) new PairingProvider(self).get())::zza);
        injectors.put(LicensesModelImpl.class, new ContextMembersInjectorFactory(self, null)::zza);
        injectors.put(LicenseDataItemFetcherImpl.class, ((GayProviderFactory) new R3ProviderFactory(self).get())::zza);
        injectors.put(WearRestoreModelImpl.class, new Q6ProviderFactory(self, null)::zza);
        injectors.put(WifiSetupController.class, new WifiSetupInjectorFactory(self, null)::zza);
        injectors.put(WatchDeviceInfoModelImpl.class, new WatchDeviceInfoInjectorFactory(self, null)::zza);
        injectors.put(PhoneSwitchingModel.class, ((MetricsFactory2) new ComponentFactory5(self).get())::zza);
        injectors.put(GoogleAccountsModel.class, ((EventBuilderFactory) new WearableFactory(self).get())::zza);
        // The value is the factory object itself rather than a method reference, so that object is
        // the provider the map hands out.
        injectors.put(AppProcessTalveRiaReceiver.class, (OfProviderFactory) new MfProviderFactory(self).get());
        injectors.put(DeviceUsageMetricsModelImpl.class, new ChannelProvider(self, null)::zza);
        // A lambda: each get builds a new CalendarSyncWorkerInjectorFactory and returns what its
        // create gives.
        injectors.put(com.google.android.libraries.wear.companion.calendar.scheduler.CalendarSyncWorker.class, () -> new CalendarSyncWorkerInjectorFactory(self, null).create());
        injectors.put(com.google.android.libraries.wear.companion.calendar.receiver.CalendarSyncBroadcastReceiver.class, ((ChannelBinding) new AccountFactory(self).get())::zza);
        injectors.put(WatchFacesModelImpl.class, ((ProviderFactoryBinding) new ProviderFactoryBindingProvider(self).get())::zza);
        injectors.put(EsimModel.class, new Q2ProviderFactory(self, null)::zza);
        // The proxy service
        injectors.put(com.google.android.libraries.wear.companion.proxy.service.ProxyService.class, () -> new ProxyServiceMembersInjector(self, null));
        // The paired watches receiver's injector comes from the create method of the
        // Y4ProviderFactory's result, which is built during getMap.
        injectors.put(PairedWatchesBroadcastReceiver.class, ((ActivityFactory) new Y4ProviderFactory(self).get())::create);
        // The boot and locale change receivers
        injectors.put(com.google.android.libraries.wear.companion.init.boot.WearBootReceiver.class, ((BootReceiverFactory2) new StorageProvider2(self).get())::create);
        injectors.put(com.google.android.libraries.wear.companion.locale.impl.LocaleChangedReceiver.class, ((PcProviderFactory) new ComponentFactory1(self).get())::get);
        // The setup engine (the eSIM setup flows' engines), the eSIM profile handling service and the eSIM FCM service
        injectors.put(com.google.android.gms.internal.wear_companion.SetupEngineImpl.class, new ProviderBinding(self, null)::zza);
        injectors.put(com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService.class,
                ((EsimProfileHandlingInjectorFactory) new EsimProfileHandlingInjectorFactoryProvider(self).get())::create);
        injectors.put(com.google.android.libraries.wear.companion.esim.provisioning.odsa.fcm.EsimFirebaseMessagingService.class,
                ((EsimFactory) new EsimFactoryProvider(self).get())::create);
        // The notification bridge
        injectors.put(com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService.class, () -> new CompanionServiceMembersInjector(self, null));
        // The phone-state receiver and the incoming-call service
        injectors.put(com.google.android.libraries.wear.companion.incomingcall.listener.PhoneStateReceiver.class, () -> new PhoneStateReceiverInjector(self, null));
        injectors.put(com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService.class,
                ((IncomingCallFactory) new IncomingCallFactoryProvider(self).get())::create);
        // Telecom's in-call service that bridges the phone's calls to the watches
        injectors.put(com.google.android.libraries.wear.companion.calling.service.BridgingInCallService.class, () -> bridgingInCallInjector(self));
        // The carrier change receiver (emergency numbers)
        injectors.put(com.google.android.libraries.wear.companion.emergency.listener.CarrierChangedReceiver.class, ((ReceiverFactory4) new Y0ProviderFactory(self).get())::zza);
        // The time sync receiver
        injectors.put(com.google.android.libraries.wear.companion.timesync.impl.TimeSyncBroadcastReceiver.class, ((app.timesync.TimeSyncReceiverComponentFactory) new DeviceProvider(self).get())::create);
        // The service that sends the phone's remote intents to the watches
        injectors.put(com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService.class, () -> (com.google.android.gms.internal.wear_companion.ValueSink<Object>) service -> {
            // Each get returns a new ValueSink. Its accept casts the argument, so any object that
            // is not an OpenRemoteIntentService throws ClassCastException.
            com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService remoteIntents =
                    (com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService) service;
            // The fields are filled from the component's shared instances at accept time, not when
            // getMap runs.
            remoteIntents.messageClientReceiver = messageListenerRegistryProvider.get();
            remoteIntents.messageClientSender = (MessageSender) messageSenderProvider.get();
            // Getting the watch API here creates it if nothing has yet.
            remoteIntents.watchApi = watchApiProvider.get();
            remoteIntents.mainCoroutineDispatcher = mainCoroutineDispatcherProvider.get();
            // The capability manager is the only new object set on the service.
            remoteIntents.capabilityManager = getCapabilityManager(self);
        });
        // The contacts sync workers
        injectors.put(com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncOneTimeWorker.class, ((SurfaceFactory) new WatchSyncProvider(self).get())::create);
        // A method reference on a new C1ProviderFactory created during getMap; each get calls its
        // get.
        injectors.put(com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncPeriodicWorker.class, new C1ProviderFactory(self, null)::get);
        // The phone restore's receiver (PhoneSwitchingListener registers it)
        injectors.put(com.google.android.gms.internal.wear_companion.PhoneSwitchingReceiver.class, ((AlarmFactory) new NotificationFactory(self).get())::zza);
        // Wrapped read-only, so callers cannot add or remove injectors; a later getMap call builds
        // a separate map with new factories.
        return Collections.unmodifiableMap(injectors);
    }

    // The contacts sync graph.
    private final ContactsSyncGraph contactsSync = new ContactsSyncGraph(() -> self.contextProvider.get(), () -> self.setupStatusModelProvider.get(),
            () -> self.settingManagerProvider.get(), () -> self.watchApiProvider.get(), () -> getDataClientReader(self).get(),
            () -> self.dataClientWriterProvider.get(), () -> self.clockProvider.get(), () -> getCapabilityManager(self),
            () -> self.configurationAccessor.getContactSyncConfiguration());

    // The contacts sync workers' members, for PeriodicWorkerInjector and ContactsSyncOneTimeWorkerInjector.
    static IoDispatcherHolder getIoCoroutineDispatcher(AppComponent c) {
        // The contacts sync accessors delegate to contactsSync; this one calls ioDispatcher() on
        // each call.
        return c.contactsSync.ioDispatcher();
    }

    static Provider<com.google.android.gms.internal.wear_companion.zzbxx> getConsentStateController(AppComponent c) {
        // A method reference: contactsSyncer() runs on each get.
        return c.contactsSync::contactsSyncer;
    }

    static Provider<com.google.android.gms.internal.wear_companion.zzbyt> getRefreshableSource(AppComponent c) {
        return c.contactsSync::eligibilityChecker;
    }

    static Provider<EventLoggerFactory> getEventLoggerFactory(AppComponent c) {
        return EventLoggerFactory::new;
    }

    static app.contacts.sync.ContactsSyncRequestSender getContactsSyncRequestSender(AppComponent c) {
        // Calls requestSender() on each call.
        return c.contactsSync.requestSender();
    }

    // One time sync manager for the startup sync, the watch's requests on /settings/rpc and TimeSyncBroadcastReceiver.
    private final Provider<com.google.android.gms.internal.wear_companion.TimeSyncManager> timeSyncManagerProvider =
            DoubleCheck.provider(() -> newTimeSyncManager(this));

    /**
     * Runs once, at timeSyncManagerProvider's first get. One sender and one pair of clients are
     * shared by the message listener and the manager, so both work through the same clients.
     */
    private static com.google.android.gms.internal.wear_companion.TimeSyncManager newTimeSyncManager(AppComponent c) {
        MessageSender sender = (MessageSender) c.messageSenderProvider.get();
        app.timesync.TimeZoneMessageClient timeZoneClient = new app.timesync.TimeZoneMessageClient(sender,
                c.dataClientWriterProvider.get(), c.mainCoroutineDispatcherProvider.get().getDispatcher());
        app.timesync.TimeSyncMessageClient timeSyncClient = new app.timesync.TimeSyncMessageClient(sender);
        // The listener registers on the shared registry. The node client and the context come from
        // the context fetched at this first get.
        return new app.timesync.TimeSyncManagerImpl(new app.timesync.TimeSyncMessageListener(c.messageListenerRegistryProvider.get(),
                timeSyncClient, timeZoneClient), timeSyncClient, timeZoneClient, c.mainCoroutineDispatcherProvider.get(),
                Wearable.getNodeClient(c.contextProvider.get()), c.contextProvider.get(), c.settingManagerProvider.get());
    }

    static Provider<com.google.android.gms.internal.wear_companion.TimeSyncManager> getSessionHandler(AppComponent component) {
        // The one time sync manager; TimeSyncStarter in getStartupListeners takes this same
        // instance.
        return component.timeSyncManagerProvider;
    }

    // Injects BridgingInCallService; its calls go to the call session controller (WatchCallManager).
    static com.google.android.gms.internal.wear_companion.ValueSink<com.google.android.libraries.wear.companion.calling.service.BridgingInCallService>
            bridgingInCallInjector(AppComponent c) {
        // Returns a new ValueSink per call. Each accept sets the service's fields in the order
        // below, and the contact lookup query reads callBridgingConfiguration only after it has
        // been set.
        return service -> {
            Context context = c.contextProvider.get();
            app.style.CallBridgingConfiguration callBridging = c.configurationAccessor.getCallBridgingConfiguration();
            // A new AppsModelImpl per injected service, over the shared watch apps model.
            service.appsModel = new AppsModelImpl(context, c.watchAppsModelProvider.get(), c.mainCoroutineDispatcherProvider.get(),
                    c.configurationAccessor.getMemoryOptimizationConfiguration());
            // The cast is checked at each injection: callSessionControllerProvider's value has to
            // be a CallSessionController.
            service.callClient = (com.google.android.gms.internal.wear_companion.CallSessionController) callSessionControllerProvider(c).get();
            service.callWrapperFactory = new calling.telecom.PlatformCallFactory();
            // A null configuration from the accessor becomes a new default
            // CallBridgingConfiguration, so the service never holds null here.
            service.callBridgingConfiguration = callBridging != null ? callBridging : new app.style.CallBridgingConfiguration();
            service.queryContentResolver = context.getContentResolver();
            // Takes service.callBridgingConfiguration, so it gets the defaulted value when the
            // accessor answered null.
            service.contactLookUpQuery = new com.google.android.gms.internal.wear_companion.ContactLookupQueryImpl(service.callBridgingConfiguration,
                    getIoDispatcher(c));
            service.mainCoroutineDispatcher = c.mainCoroutineDispatcherProvider.get();
            service.settingManager = c.settingManagerProvider.get();
        };
    }

    // The emergency number sync, from the telephony service's numbers or else the bundled list.
    static Provider<Object> getCompletionCallback(AppComponent c) {
        // Each get builds both sources anew. The map is a LinkedHashMap with "telephony" put
        // before "fallback", so anything that iterates it sees them in that order.
        return () -> {
            Context context = c.contextProvider.get();
            TelephonyManager telephonyManager = TelephonyManagerProvider.getTelephonyManager(context);
            Map<String, com.google.android.gms.internal.wear_companion.PagedResult> sources = new LinkedHashMap<>();
            sources.put("telephony", new com.google.android.gms.internal.wear_companion.TelephonyEmergencyNumberDataSource(
                    c.packageManagerProvider.get(), telephonyManager, c.permissionApiProvider.get()));
            sources.put("fallback", new com.google.android.gms.internal.wear_companion.FallbackEmergencyNumberDataSource(
                    c.packageManagerProvider.get(), telephonyManager, c.permissionApiProvider.get(), context));
            // The client gets the source map, a new writer and a new IO holder.
            return new com.google.android.gms.internal.wear_companion.EmergencyNumberSyncClientImpl(sources, c.dataClientWriterProvider.get(),
                    getIoDispatcher(c));
        };
    }

    // The registrar of the watch's incoming-call requests and the listeners it registers.
    static app.incomingcall.handler.IncomingCallStartupListener incomingCallStartupListener(AppComponent c,
            app.style.CallBridgingConfiguration callBridging) {
        // Builds one Telephony23, one service launcher, one SmsManager and one setting manager
        // reference and hands them to several listeners; for example, the incoming-call and reject
        // listeners share the SmsManager.
        Context context = c.contextProvider.get();
        com.google.android.gms.internal.wear_companion.Telephony23 telephony = telephony23(c);
        com.google.android.gms.internal.wear_companion.ServiceLauncher serviceStarter =
                new com.google.android.gms.internal.wear_companion.ServiceLauncher(context);
        android.telephony.SmsManager smsManager = SmsManagerProvider.getSmsManager();
        SettingManagerImpl settingManager = c.settingManagerProvider.get();
        // callBridging is passed on as given; getStartupListeners replaces a null with a default
        // before calling.
        return new app.incomingcall.handler.IncomingCallStartupListener(getCapabilityManager(c), c.messageListenerRegistryProvider.get(),
                callBridging, new app.incomingcall.handler.IncomingCallMessageListener((MessageSender) c.messageSenderProvider.get(),
                        TelephonyManagerProvider.getTelephonyManager(context), settingManager),
                new app.incomingcall.handler.IncomingCallListener(context, serviceStarter, telephony, smsManager, settingManager),
                new app.incomingcall.handler.CallActionListener(context, telephony, serviceStarter, settingManager),
                new app.incomingcall.handler.CallRejectListener(telephony, smsManager, settingManager), c.mainCoroutineDispatcherProvider.get());
    }

    // The proxy service's engine, one per process: the Bluetooth connection manager accepts the
    // watches' proxy sockets, the network connection manager relays their traffic to the phone's network.
    private final Provider<ResponseListener> proxyServiceManagerProvider = DoubleCheck.provider(() -> newProxyServiceManager(this));

    /**
     * Runs once, at proxyServiceManagerProvider's first get.
     */
    private static ResponseListener newProxyServiceManager(AppComponent c) {
        Context context = c.contextProvider.get();
        // Unlimited capacity, so sends to this channel never suspend; the BufferOverflow.SUSPEND
        // argument matters only for channels with a bounded buffer.
        kotlinx.coroutines.channels.Channel<Object> events = kotlinx.coroutines.channels.ChannelKt.Channel(
                kotlinx.coroutines.channels.Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Built like events, but only the Bluetooth side gets it.
        kotlinx.coroutines.channels.Channel<Object> disconnects = kotlinx.coroutines.channels.ChannelKt.Channel(
                kotlinx.coroutines.channels.Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        com.google.android.gms.internal.wear_companion.DispatcherModule dispatchers =
                new com.google.android.gms.internal.wear_companion.DispatcherModule(new CoroutineModule(), kotlinx.coroutines.Dispatchers::getDefault);
        // The network side is built now and held as a plain object. Both the Bluetooth starter and
        // ProxyManagerProvider get it through () -> network, so they share this one instance and
        // the events channel.
        Object network = new com.google.android.gms.internal.wear_companion.ServiceFactory(() -> events,
                () -> new com.google.android.gms.internal.wear_companion.ConnectivityStateTracker(context,
                        context.getSystemService(android.net.ConnectivityManager.class), c.settingManagerProvider.get(),
                        c.mainCoroutineDispatcherProvider.get()), dispatchers).get();
        // The Bluetooth starter factory is itself the provider, with a null first argument; it
        // reads the configuration through a method reference, so the configuration is read when
        // that reference is called.
        javax.inject.Provider<Object> bluetooth = new com.google.android.gms.internal.wear_companion.BluetoothStarterFactory(null, c.ioScopeFactory,
                () -> events, () -> disconnects, () -> network, c.clockProvider, c.configurationAccessor::getConfiguration);
        // The result is cast to ResponseListener.
        return (ResponseListener) new com.google.android.gms.internal.wear_companion.ProxyManagerProvider(bluetooth, () -> network,
                dispatchers, c.clockProvider).get();
    }

    static Provider<ResponseListener> getProxyServiceManagerProvider(AppComponent component) {
        return component.proxyServiceManagerProvider;
    }

    static Provider<BluetoothStatusMonitor> getBluetoothStatusMonitorProvider(AppComponent component) {
        // A new monitor per get.
        return () -> new BluetoothStatusMonitorImpl(component.contextProvider.get());
    }

    /** The startup listeners, in the order ApplicationProcessInitializer triggers them. */
    @Override
    public Set<Resettable> getStartupListeners() {
        // Built anew per call. LinkedHashSet keeps the add order and skips an element equal to one
        // already added. Each call also installs a new Assistant activation deep-link listener in
        // AssistantActivationHolder, which is not part of the set.
        Set<Resettable> listeners = new LinkedHashSet<>();
        // These three are memoised, so calling this method twice gives the same three objects both
        // times, while most of the later listeners are new on each call; for example, it gives two
        // different BugReportStartupListener objects.
        listeners.add(wifiEntryMessageListenerProvider.get());
        listeners.add(oauthRequestListenerProvider.get());
        listeners.add(remoteActionRegistrarProvider.get());
        // A new registry and a new reader over the one zzaph, with the one bug report manager.
        listeners.add(new BugReportStartupListener(new DefaultDataListenerRegistry(dataListenersProvider.get(),
                new DefaultDataClientReader(Wearable.getDataClient(contextProvider.get()), Dispatchers.getIO())),
                bugReportManagerProvider.get(), new SessionComponent()));
        // Takes zzaph directly, with a new LocaleUpdaterImpl inside a new connection listener.
        listeners.add(new LocaleStartupListener(dataListenersProvider.get(), new LocaleConnectionListener(
                getLocaleUpdater(this), mainCoroutineDispatcherProvider.get())));
        listeners.add(new PhoneInfoStartupListener(settingManagerProvider.get(), mainCoroutineDispatcherProvider.get()));
        // The first step in this method that reaches the watch API: it creates the API, and the
        // eSIM chain behind it, if nothing had. The later listeners reuse it.
        listeners.add(new WatchStartupListener(watchApiProvider.get(), mainCoroutineDispatcherProvider.get(), Wearable.getNodeClient(contextProvider.get())));
        // The watch's requests to start an accounts transfer.
        listeners.add(new com.google.android.gms.internal.wear_companion.AccountsTransferStartup(new com.google.android.gms.internal.wear_companion.AccountsMessageListener(
                messageListenerRegistryProvider.get(), accountsTransferController(this), mainCoroutineDispatcherProvider.get())));
        // Calendar sync (the setting, the paired watches and the setup status start and stop it).
        listeners.add(new com.google.android.gms.internal.wear_companion.CalendarSyncManager(contextProvider.get(),
                mainCoroutineDispatcherProvider.get(), new calendar.sync.CalendarSyncSchedulerImpl(getCalendarSyncerProvider(this).get(),
                getIoDispatcher(this), new com.google.android.gms.internal.wear_companion.WorkManagerProvider(contextProvider).get()),
                settingManagerProvider.get(), watchApiProvider.get(), setupStatusModelProvider.get()));
        // The watch's V2 call requests (call actions, DTMF, end or reject), listened to while a watch has the V2 call capability.
        com.google.android.gms.internal.wear_companion.CallSessionController callClient =
                (com.google.android.gms.internal.wear_companion.CallSessionController) callSessionControllerProvider(this).get();
        // Read once here. A null is replaced by a default twice, once for the call listener and
        // once more for the incoming and outgoing listeners, so those get two distinct default
        // objects.
        app.style.CallBridgingConfiguration callBridging = configurationAccessor.getCallBridgingConfiguration();
        // The three message listeners share one callClient, the same object that is passed last.
        listeners.add(new com.google.android.gms.internal.wear_companion.CallStartupListener(getCapabilityManager(this),
                messageListenerRegistryProvider.get(), callBridging != null ? callBridging : new app.style.CallBridgingConfiguration(),
                new com.google.android.gms.internal.wear_companion.CallActionMessageListener(callClient, settingManagerProvider.get()),
                new com.google.android.gms.internal.wear_companion.DtmfMessageListener(callClient, settingManagerProvider.get()),
                new com.google.android.gms.internal.wear_companion.EndCallMessageListener(settingManagerProvider.get(), callClient),
                mainCoroutineDispatcherProvider.get(), callClient));
        // The watch's incoming-call requests (V1 on /incomingcall while no watch has the V2 call capability;
        // V2 call actions and rejects below Android 12) and its outgoing calls (V1 on /phone, V2 dial requests).
        app.style.CallBridgingConfiguration callsBridging = callBridging != null ? callBridging : new app.style.CallBridgingConfiguration();
        // Shares callsBridging with the outgoing listener below.
        listeners.add(incomingCallStartupListener(this, callsBridging));
        // Its PhoneCallMessageListener and OutgoingCallMessageListener get the same setting
        // manager as the listener itself.
        listeners.add(new com.google.android.gms.internal.wear_companion.OutgoingCallStartupListener(getCapabilityManager(this),
                messageListenerRegistryProvider.get(), callsBridging, new com.google.android.gms.internal.wear_companion.PhoneCallMessageListener(
                        contextProvider.get(), settingManagerProvider.get(), (MessageSender) messageSenderProvider.get(), watchApiProvider.get()),
                new com.google.android.gms.internal.wear_companion.OutgoingCallMessageListener(contextProvider.get(), settingManagerProvider.get()),
                settingManagerProvider.get(), mainCoroutineDispatcherProvider.get()));
        // The eSIM startup listener.
        listeners.add(esimStartupListener(this));
        // links (sdk-esim): the watch's Assistant activation deep links, held for the SDK in AssistantActivationHolder.
        com.google.android.gms.internal.wear_companion.AssistantActivationHolder.INSTANCE.setAssistantActivationApi(new com.google.android.gms.internal.wear_companion
                .AssistantActivationDeepLinkListener(messageListenerRegistryProvider.get(), (MessageSender) messageSenderProvider.get()));
        // The first time sync with the connected watches, and the answers to the watch's requests.
        listeners.add(new app.timesync.TimeSyncStarter(getSessionHandler(this).get()));
        // The watch's remote intents (/remote_intent/rpc) and the receiver of the phone's ones.
        listeners.add(new com.google.android.gms.internal.wear_companion.RemoteIntentListenerRegistrar(messageListenerRegistryProvider.get(),
                new com.google.android.gms.internal.wear_companion.RemoteIntentMessageListener(contextProvider.get(), (MessageSender) messageSenderProvider.get())));
        // Needs only the context.
        listeners.add(new com.google.android.gms.internal.wear_companion.RemoteIntentReceiverInitializer(contextProvider.get()));
        // The notification listener is rebound when a watch is paired.
        listeners.add(new com.google.android.gms.internal.wear_companion.NotificationListenerRebinder(watchApiProvider.get(), contextProvider.get()));
        // Contacts sync (the contacts observer, the periodic full sync).
        listeners.add(contactsSync.manager());
        // The phone restore's receiver, registered when the SDK's phone switching configuration enables it,
        // and the bond loss receiver (TalveRia), registered when the SDK's connect configuration enables it.
        listeners.add(new com.google.android.gms.internal.wear_companion.PhoneSwitchingListener(contextProvider.get(), phoneSwitchingConfiguration(this)));
        // The bond state receiver gets the watch API and the clock. The connect configuration is
        // read from the SDK configuration at this call.
        listeners.add(new com.google.android.gms.internal.wear_companion.TalveRiaStartupListener(contextProvider.get(), new talveria.BondStateReceiver(
                contextProvider.get(), clockProvider.get(), watchApiProvider.get()), configurationAccessor.getSdkConfiguration().getConnectConfiguration()));
        // The proxy service's start, which hears whether a setup is running (ProxySetupStatusListener).
        listeners.add(new com.google.android.gms.internal.wear_companion.StartupListener(contextProvider.get(),
                new com.google.android.gms.internal.wear_companion.ProxySetupStatusListener(contextProvider.get(),
                        mainCoroutineDispatcherProvider.get(), setupStatusModelProvider.get())));
        // The companion app's capabilities, added at start and when a setup starts.
        listeners.add(new com.google.android.gms.internal.wear_companion.SdkCapabilitiesStartupListener(getCapabilityManager(this),
                mainCoroutineDispatcherProvider.get(), setupStatusModelProvider.get()));
        // The supported remote events written for the watch, and the watch's remote events.
        listeners.add(new com.google.android.gms.internal.wear_companion.RemoteEventStartupListener(mainCoroutineDispatcherProvider.get(),
                dataClientWriterProvider.get(), (com.google.android.gms.internal.wear_companion.RemoteEventMessageListener) new com.google.android.gms.internal.wear_companion
                .RemoteEventHandlerProvider(messageListenerRegistryProvider, new com.google.android.gms.internal.wear_companion.EventSenderProvider(messageSenderProvider)).get()));
        // A watch's permission sync request starts a CDM permission sync (CdmPermissionSyncer) with its latest association.
        app.style.CdmConfiguration cdmConfiguration = new ConfigProvider(configurationAccessor).getConfig();
        // One CdmConfiguration, read through a new ConfigProvider, is shared by the message
        // listener and its syncer, together with the shared setup state and setup status model.
        listeners.add(new com.google.android.gms.internal.wear_companion.PermissionSyncListenerRegistrar(messageListenerRegistryProvider.get(),
                new com.google.android.gms.internal.wear_companion.PermissionSyncMessageListener(watchApiProvider.get(), cdmConfiguration,
                        new com.google.android.gms.internal.wear_companion.CdmPermissionSyncer(Wearable.getChannelClient(contextProvider.get()), cdmConfiguration,
                                setupStateProvider.get(), setupStatusModelProvider.get(), Dispatchers.getIO()))));
        // Read-only: callers cannot add or remove listeners or change their order.
        return Collections.unmodifiableSet(listeners);
    }

    @Override
    public WatchApi getWatchApi() {
        // Memoised, so every caller gets one WatchApiImpl; the first call builds it.
        return watchApiProvider.get();
    }

    @Override
    public PrivacyConsentApi getPrivacyConsentApi() {
        // The first call builds the consent API, which also builds the watch API if needed.
        return privacyConsentApiProvider.get();
    }

    // The setup API (SetupApi) over one setup session's step factory (SetupSessionFactory), built by SetupGraph;
    // its engines are injected by WatchSettingsInjector.
    private final Provider<SetupGraph> setupGraphProvider = DoubleCheck.provider(() -> new SetupGraph(self, self.contextProvider,
            self.mainCoroutineDispatcherProvider, self.invisibleActivityProvider, self.wearDatabaseProvider, self.watchAppsModelProvider,
            self.dataClientWriterProvider, self.messageListenerRegistryProvider, self.settingManagerProvider, self.configurationAccessor,
            self.carrierConfigProvider, self.setupStatusModelProvider, self.connectionTypeModelProvider, self.watchSetupStatusModelProvider));

    @Override
    public SetupEngineFactory getSetupEngineFactory() {
        // The first call builds SetupGraph, passing self and the providers themselves, not their
        // values; later calls reuse that graph.
        return setupGraphProvider.get().getSetupApi();
    }

    @Override
    public BugReportApi getBugReportApi() {
        // A new API object per call over the one bug report manager.
        return new BugReportApiImpl(bugReportManagerProvider.get(), mainCoroutineDispatcherProvider.get());
    }

    @Override
    public CompanionApiProvider zza() {
        // Returns this component as the API provider.
        return this;
    }

    /** No internal API is provided, so nothing is handed to CompanionInternalApiModel. */
    @Override
    public Object zzb() {
        return null;
    }

    @Override
    public Object zzc() {
        // Returns null, as zzb does.
        return null;
    }

    @Override
    public Object zzd() {
        // Returns null, as zzb does.
        return null;
    }

    @Override
    public Object zzbc() {
        // Returns null, as zzb does.
        return null;
    }
}
