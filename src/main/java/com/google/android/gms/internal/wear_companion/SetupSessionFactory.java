package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.enterprise.EnterpriseApi;
import com.google.android.libraries.wear.companion.esim.carrier.EsimCarrierInfo;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;

import app.di.ClientSetupProvider;
import app.di.ConfigProvider;
import app.di.PackageManagerProvider;
import app.di.SdkProcessProvider2;

import app.settings.SettingManager;

import connection.ConnectionRestrictions;
import locale.LocaleUpdaterProvider;
import dispatch.MainDispatcher;

import kotlinx.coroutines.Dispatchers;

/**
 * Builds a new SetupStepFactory2 from 59 held providers each time zzb is called. No factory
 * instance is kept between calls, so every call produces a separate object.
 */
public final class SetupSessionFactory implements zzhkw {
    private final zzijt accountRepository;
    private final zzijt adapterSource;
    private final zzijt appInstaller;
    private final zzijt appOps;
    private final zzijt armedState;
    private final zzijt assistantSource;
    private final zzijt assistantState;
    private final zzijt audioRouter;
    private final zzijt batteryOptimizer;
    private final zzijt bluetoothScanner;
    private final zzijt brokerSource;
    private final zzijt calendarState;
    private final zzijt callState;
    private final zzijt carrierProvider;
    private final zzijt carrierSource;
    private final zzijt cdmAssociation;
    private final zzijt cdmDiscovery;
    private final zzijt cdmRepository;
    private final zzijt clockState;
    private final zzijt connectionClient;
    private final zzijt contactsState;
    private final zzijt contextProvider;
    private final zzijt deviceInfo;
    private final zzijt deviceSetup;
    private final zzijt driveState;
    private final zzijt emailState;
    private final zzijt enterpriseApi;
    private final zzijt esimCarrier;
    private final zzijt esimState;
    private final zzijt gmsCheckIn;
    private final zzijt locationState;
    private final zzijt lockScreen;
    private final zzijt mapsState;
    private final zzijt notificationAccess;
    private final zzijt oemState;
    private final zzijt orientationState;
    private final zzijt otaState;
    private final zzijt packageManagerSource;
    private final zzijt pairingRepository;
    private final zzijt pairingState;
    private final zzijt permissionGate;
    private final zzijt permissionSource;
    private final zzijt permissionState;
    private final zzijt phoneState;
    private final zzijt phoneSwitch;
    private final zzijt pinState;
    private final zzijt restoreHandler;
    private final zzijt restoreState;
    private final zzijt ruleState;
    private final zzijt sessionState;
    private final zzijt setupConfig;
    private final zzijt settingsStore;
    private final zzijt smsState;
    private final zzijt storageState;
    private final zzijt syncConsent;
    private final zzijt wearableState;
    private final zzijt wifiState;
    private final zzijt watchConnection;
    private final zzijt watchInfo;

    /**
     * Arguments are positional and come in a different order from the field declarations. Each one
     * is stored under the field with the same name as its parameter, so callers must follow this
     * parameter order, not the field order. No argument is null-checked here, so a null provider
     * fails only later, when zzb uses it.
     */
    public SetupSessionFactory(zzijt sessionState, zzijt setupConfig, zzijt bluetoothScanner, zzijt pairingRepository, zzijt accountRepository, zzijt cdmRepository, zzijt cdmDiscovery, zzijt watchConnection, zzijt deviceInfo, zzijt phoneSwitch, zzijt notificationAccess, zzijt lockScreen, zzijt settingsStore, zzijt appInstaller, zzijt batteryOptimizer, zzijt permissionState, zzijt syncConsent, zzijt gmsCheckIn, zzijt restoreHandler, zzijt connectionClient, zzijt watchInfo, zzijt cdmAssociation, zzijt clockState, zzijt audioRouter, zzijt wifiState, zzijt oemState, zzijt esimState, zzijt enterpriseApi, zzijt adapterSource, zzijt carrierProvider, zzijt armedState, zzijt contextProvider, zzijt deviceSetup, zzijt orientationState, zzijt assistantState, zzijt otaState, zzijt restoreState, zzijt appOps, zzijt carrierSource, zzijt esimCarrier, zzijt ruleState, zzijt pinState, zzijt brokerSource, zzijt pairingState, zzijt permissionSource, zzijt permissionGate, zzijt driveState, zzijt emailState, zzijt storageState, zzijt locationState, zzijt mapsState, zzijt calendarState, zzijt packageManagerSource, zzijt contactsState, zzijt smsState, zzijt phoneState, zzijt callState, zzijt assistantSource, zzijt wearableState) {
        this.sessionState = sessionState;
        this.setupConfig = setupConfig;
        this.bluetoothScanner = bluetoothScanner;
        this.pairingRepository = pairingRepository;
        this.accountRepository = accountRepository;
        this.cdmRepository = cdmRepository;
        this.cdmDiscovery = cdmDiscovery;
        this.watchConnection = watchConnection;
        this.deviceInfo = deviceInfo;
        this.phoneSwitch = phoneSwitch;
        this.notificationAccess = notificationAccess;
        this.lockScreen = lockScreen;
        this.settingsStore = settingsStore;
        this.appInstaller = appInstaller;
        this.batteryOptimizer = batteryOptimizer;
        this.permissionState = permissionState;
        this.syncConsent = syncConsent;
        this.gmsCheckIn = gmsCheckIn;
        this.restoreHandler = restoreHandler;
        this.connectionClient = connectionClient;
        this.watchInfo = watchInfo;
        this.cdmAssociation = cdmAssociation;
        this.clockState = clockState;
        this.audioRouter = audioRouter;
        this.wifiState = wifiState;
        this.oemState = oemState;
        this.esimState = esimState;
        this.enterpriseApi = enterpriseApi;
        this.adapterSource = adapterSource;
        this.carrierProvider = carrierProvider;
        this.armedState = armedState;
        this.contextProvider = contextProvider;
        this.deviceSetup = deviceSetup;
        this.orientationState = orientationState;
        this.assistantState = assistantState;
        this.otaState = otaState;
        this.restoreState = restoreState;
        this.appOps = appOps;
        this.carrierSource = carrierSource;
        this.esimCarrier = esimCarrier;
        this.ruleState = ruleState;
        this.pinState = pinState;
        this.brokerSource = brokerSource;
        this.pairingState = pairingState;
        this.permissionSource = permissionSource;
        this.permissionGate = permissionGate;
        this.driveState = driveState;
        this.emailState = emailState;
        this.storageState = storageState;
        this.locationState = locationState;
        this.mapsState = mapsState;
        this.calendarState = calendarState;
        this.packageManagerSource = packageManagerSource;
        this.contactsState = contactsState;
        this.smsState = smsState;
        this.phoneState = phoneState;
        this.callState = callState;
        this.assistantSource = assistantSource;
        this.wearableState = wearableState;
    }

    /**
     * Java evaluates constructor arguments left to right. Each provider is therefore resolved in
     * argument order, and any side effects of the provider calls happen in that order. The slots
     * are positional against the SetupStepFactory2 constructor. Reordering two arguments of the
     * same type would still compile but would swap the dependencies they feed.
     */
    @Override
    public final Object zzb() {
        // The type each provider yields is fixed by the cast at its argument site, not by the
        // field name. For example, phoneSwitch supplies the ReportingConsentManager and clockState
        // supplies the SettingManager. Some providers are cast to a concrete provider class before
        // the call, such as setupConfig to NotificationAccessControllerProvider. Those must be
        // exactly that class at runtime, or this method throws ClassCastException. The other
        // providers only have their result cast.
        zzijt sessionState = this.sessionState;
        zzijt setupConfig = this.setupConfig;
        zzijt bluetoothScanner = this.bluetoothScanner;
        zzijt pairingRepository = this.pairingRepository;
        zzijt accountRepository = this.accountRepository;
        zzijt cdmRepository = this.cdmRepository;
        zzijt cdmDiscovery = this.cdmDiscovery;
        zzijt watchConnection = this.watchConnection;
        zzijt deviceInfo = this.deviceInfo;
        zzijt phoneSwitch = this.phoneSwitch;
        zzijt notificationAccess = this.notificationAccess;
        zzijt lockScreen = this.lockScreen;
        zzijt settingsStore = this.settingsStore;
        zzijt appInstaller = this.appInstaller;
        zzijt batteryOptimizer = this.batteryOptimizer;
        zzijt permissionState = this.permissionState;
        zzijt gmsCheckIn = this.gmsCheckIn;
        zzijt restoreHandler = this.restoreHandler;
        zzijt connectionClient = this.connectionClient;
        zzijt watchInfo = this.watchInfo;
        zzijt cdmAssociation = this.cdmAssociation;
        zzijt clockState = this.clockState;
        zzijt audioRouter = this.audioRouter;
        zzijt wifiState = this.wifiState;
        zzijt esimState = this.esimState;
        zzijt enterpriseApi = this.enterpriseApi;
        zzijt carrierProvider = this.carrierProvider;
        zzijt armedState = this.armedState;
        zzijt contextProvider = this.contextProvider;
        zzijt deviceSetup = this.deviceSetup;
        zzijt orientationState = this.orientationState;
        zzijt assistantState = this.assistantState;
        zzijt otaState = this.otaState;
        zzijt restoreState = this.restoreState;
        zzijt appOps = this.appOps;
        zzijt carrierSource = this.carrierSource;
        zzijt esimCarrier = this.esimCarrier;
        zzijt ruleState = this.ruleState;
        zzijt pinState = this.pinState;
        zzijt brokerSource = this.brokerSource;
        zzijt pairingState = this.pairingState;
        zzijt permissionSource = this.permissionSource;
        zzijt permissionGate = this.permissionGate;
        zzijt driveState = this.driveState;
        zzijt emailState = this.emailState;
        zzijt storageState = this.storageState;
        zzijt locationState = this.locationState;
        zzijt mapsState = this.mapsState;
        zzijt calendarState = this.calendarState;
        zzijt packageManagerSource = this.packageManagerSource;
        zzijt contactsState = this.contactsState;
        zzijt smsState = this.smsState;
        zzijt phoneState = this.phoneState;
        zzijt assistantSource = this.assistantSource;
        // The default-adapter lookup runs twice, once for each of two constructor slots. Both
        // slots get their value through zzhlb.zzb, just like the two Dispatchers values.
        zzijt wearableState = this.wearableState;
        // The Bluetooth adapter and the two dispatchers come from static sources, null-checked, not from the held providers.
        return new SetupStepFactory2((SetupState) sessionState.zzb(), ((NotificationAccessControllerProvider) setupConfig).zzb(), ((BluetoothPermissionProvider) bluetoothScanner).zzb(), ((CalendarPermissionProvider) pairingRepository).zzb(), ((ContactsPermissionProvider) accountRepository).zzb(), ((LocationPermissionProvider) cdmRepository).zzb(), ((PhonePermissionProvider) cdmDiscovery).zzb(), ((SmsPermissionProvider) watchConnection).zzb(), ((BatteryOptimizationProvider) deviceInfo).zzb(), (ReportingConsentManager) phoneSwitch.zzb(), ((PermissionManagerFactory) notificationAccess).zzb(), ((CloudSyncManagerProvider) lockScreen).zzb(), ((DiscoveryScannerProvider) settingsStore).zzb(), ((CompanionDiscoveryControllerProvider) appInstaller).zzb(), ((BondCreatorProvider) batteryOptimizer).zzb(), ((BondHelperProvider) permissionState).zzb(), zzhlb.zzb(BluetoothAdapterHolder.provider.getDefaultBluetoothAdapter()), (SessionHandler) gmsCheckIn.zzb(), (SetupChannelController) restoreHandler.zzb(), ((ConnectionClientProvider) connectionClient).zzb(), (WatchApiImpl) watchInfo.zzb(), ((LockScreenManagerFactory) cdmAssociation).zzb(), (SettingManager) clockState.zzb(), (AuditRecorder) audioRouter.zzb(), ((MainScopeFactory) wifiState).zzb(), zzhlb.zzb(Dispatchers.getIO()), (ActivityRegistrar) esimState.zzb(), (EnterpriseApi) enterpriseApi.zzb(), zzhlb.zzb(BluetoothAdapterHolder.provider.getDefaultBluetoothAdapter()), ((SdkProcessProvider2) carrierProvider).getRepository(), (MessageSender) armedState.zzb(), (Context) contextProvider.zzb(), ((ProxyAvailabilityProvider) deviceSetup).zzb(), (EventLoggerFactory) orientationState.zzb(), ((PersistentServiceStarterProvider) assistantState).zzb(), (CallEventListener) otaState.zzb(), (PermissionSyncCallback) restoreState.zzb(), ((PreferenceProvider) appOps).zzb(), ((ConfigProvider) carrierSource).getConfig(), (EsimCarrierInfo) esimCarrier.zzb(), (MessageClientReceiver) ruleState.zzb(), (FrpSetupSession) pinState.zzb(), ((ConnectionManagerProvider) brokerSource).zzb(), (ConnectionStatusSource) pairingState.zzb(), (GooglePayController) permissionSource.zzb(), (GoogleAssistantIntentProvider) permissionGate.zzb(), ((AccountSetupFactory) driveState).zzb(), (ExitSetupManager) emailState.zzb(), (DataSyncCompletionManager) storageState.zzb(), ((SessionComponentProvider2) locationState).zzb(), ((LocaleUpdaterProvider) mapsState).zzb(), (RestoreStatusMessageClient) calendarState.zzb(), ((PackageManagerProvider) packageManagerSource).getPackageManager(), (ConnectionRestrictions) contactsState.zzb(), (MainDispatcher) smsState.zzb(), (ConnectionRestrictionsManager) phoneState.zzb(), zzhlb.zzb(Dispatchers.getMain()), ((ClientSetupProvider) assistantSource).zzb(), ((ConsentSessionProvider) wearableState).zzb());
    }
}
