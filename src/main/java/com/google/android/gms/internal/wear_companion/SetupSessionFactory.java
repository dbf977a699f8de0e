/*
 * Dagger factory that keeps 59 providers and, on each get(), builds the 59 arguments of a new
 * SetupStepFactory2 from 55 of those providers plus a static Bluetooth adapter and the IO and main
 * coroutine dispatchers. The constructor only stores the providers, so no dependency is created or
 * checked until get() runs. Because the fields are raw, the position of an argument in the call
 * decides where a provider's value lands, and a mismatch surfaces only at run time.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.enterprise.EnterpriseApi;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;

import android.content.pm.PackageManager;
import com.google.android.gms.wearable.ConnectionClient;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator;
import accounttransfer.TransferController;
import app.style.CdmConfiguration;
import app.style.StyleConfiguration;
import app.theme.ThemeSource;
import db.ConnectionTypeModel;
import permission.PermissionManager;
import setupstatus.WatchSetupStatusModel;

import app.settings.SettingManager;


import kotlinx.coroutines.Dispatchers;

/**
 * Implements the raw dagger.internal.Factory, so get() returns Object and each caller must cast
 * the result to SetupStepFactory2 itself.
 */
public final class SetupSessionFactory implements dagger.internal.Factory {
    /**
     * Cast to PermissionManager and passed as argument 5 of SetupStepFactory2.
     */
    private final javax.inject.Provider accountRepository;
    private final javax.inject.Provider adapterSource;
    /**
     * Cast to CompanionDeviceAssociator and passed as argument 14.
     */
    private final javax.inject.Provider appInstaller;
    /**
     * Cast to zzaou and passed as argument 38.
     */
    private final javax.inject.Provider appOps;
    /**
     * Cast to MessageSender and passed as argument 31.
     */
    private final javax.inject.Provider armedState;
    /**
     * Cast to ThemeSource and passed as argument 58, just after the main dispatcher.
     */
    private final javax.inject.Provider assistantSource;
    /**
     * Cast to ChinaPersistentServiceStarter and passed as argument 35.
     */
    private final javax.inject.Provider assistantState;
    /**
     * Cast to AuditRecorder and passed as argument 24.
     */
    private final javax.inject.Provider audioRouter;
    /**
     * Cast to BondCreator and passed as argument 15.
     */
    private final javax.inject.Provider batteryOptimizer;
    /**
     * Cast to PermissionManager for argument 3; it is the first of six providers cast to that
     * type, filling arguments 3 to 8.
     */
    private final javax.inject.Provider bluetoothScanner;
    /**
     * Cast to ConnectionManager and passed as argument 43.
     */
    private final javax.inject.Provider brokerSource;
    /**
     * Cast to RestoreStatusMessageClient and passed as argument 52.
     */
    private final javax.inject.Provider calendarState;
    private final javax.inject.Provider callState;
    /**
     * Cast to StyleConfiguration and passed as argument 30.
     */
    private final javax.inject.Provider carrierProvider;
    /**
     * Cast to CdmConfiguration and passed as argument 39.
     */
    private final javax.inject.Provider carrierSource;
    /**
     * Cast to LockScreenController for argument 22; the CompanionDeviceAssociator comes from
     * appInstaller instead.
     */
    private final javax.inject.Provider cdmAssociation;
    /**
     * Cast to PermissionManager and passed as argument 7.
     */
    private final javax.inject.Provider cdmDiscovery;
    /**
     * Cast to PermissionManager and passed as argument 6.
     */
    private final javax.inject.Provider cdmRepository;
    private final javax.inject.Provider clockState;
    private final javax.inject.Provider connectionClient;
    /**
     * Cast to ConnectionTypeModel and passed as argument 54.
     */
    private final javax.inject.Provider contactsState;
    private final javax.inject.Provider contextProvider;
    /**
     * Cast to WifiSyncManager and passed as argument 9.
     */
    private final javax.inject.Provider deviceInfo;
    /**
     * Cast to LocationConsentChecker and passed as argument 33.
     */
    private final javax.inject.Provider deviceSetup;
    /**
     * Cast to TransferController and passed as argument 47.
     */
    private final javax.inject.Provider driveState;
    /**
     * Cast to ExitSetupManager and passed as argument 48.
     */
    private final javax.inject.Provider emailState;
    private final javax.inject.Provider enterpriseApi;
    /**
     * Cast to CarrierConfig and passed as argument 40.
     */
    private final javax.inject.Provider esimCarrier;
    /**
     * Cast to InvisibleActivityProvider and passed as argument 27.
     */
    private final javax.inject.Provider esimState;
    /**
     * Cast to TimeSyncManager and passed as argument 18.
     */
    private final javax.inject.Provider gmsCheckIn;
    /**
     * Cast to SessionComponent and passed as argument 50.
     */
    private final javax.inject.Provider locationState;
    /**
     * Cast to CloudSyncManager and passed as argument 12.
     */
    private final javax.inject.Provider lockScreen;
    /**
     * Cast to LocaleUpdater and passed as argument 51.
     */
    private final javax.inject.Provider mapsState;
    /**
     * Cast to WifiSyncManager and passed as argument 11.
     */
    private final javax.inject.Provider notificationAccess;
    private final javax.inject.Provider oemState;
    /**
     * Cast to EventLoggerFactory and passed as argument 34.
     */
    private final javax.inject.Provider orientationState;
    /**
     * Cast to CallEventListener and passed as argument 36.
     */
    private final javax.inject.Provider otaState;
    private final javax.inject.Provider packageManagerSource;
    /**
     * Cast to PermissionManager and passed as argument 4.
     */
    private final javax.inject.Provider pairingRepository;
    /**
     * Cast to TetherConfigManager and passed as argument 44.
     */
    private final javax.inject.Provider pairingState;
    /**
     * Cast to GoogleAssistantIntentProvider and passed as argument 46.
     */
    private final javax.inject.Provider permissionGate;
    /**
     * Cast to GooglePayController and passed as argument 45.
     */
    private final javax.inject.Provider permissionSource;
    /**
     * Cast to BondHelper and passed as argument 16, just before the first Bluetooth adapter slot.
     */
    private final javax.inject.Provider permissionState;
    /**
     * Cast to ConnectionRestrictionsManager and passed as argument 56.
     */
    private final javax.inject.Provider phoneState;
    private final javax.inject.Provider phoneSwitch;
    /**
     * Cast to FrpStatusManager and passed as argument 42.
     */
    private final javax.inject.Provider pinState;
    /**
     * Cast to SetupChannelController and passed as argument 19.
     */
    private final javax.inject.Provider restoreHandler;
    /**
     * Cast to PermissionSyncCallback and passed as argument 37.
     */
    private final javax.inject.Provider restoreState;
    /**
     * Cast to MessageListenerRegistry and passed as argument 41.
     */
    private final javax.inject.Provider ruleState;
    /**
     * Cast to SetupState and passed first, so it is the first provider asked for a value in get().
     */
    private final javax.inject.Provider sessionState;
    /**
     * Cast to WifiSyncManager for argument 2; deviceInfo and notificationAccess are cast to the
     * same type at arguments 9 and 11.
     */
    private final javax.inject.Provider setupConfig;
    /**
     * Cast to ScanController and passed as argument 13.
     */
    private final javax.inject.Provider settingsStore;
    /**
     * Cast to WatchSetupStatusModel and passed as argument 55.
     */
    private final javax.inject.Provider smsState;
    /**
     * Cast to DataSyncCompletionManager and passed as argument 49.
     */
    private final javax.inject.Provider storageState;
    private final javax.inject.Provider syncConsent;
    /**
     * Cast to ConsentManager and passed as the last argument, 59.
     */
    private final javax.inject.Provider wearableState;
    /**
     * Cast to MainDispatcherHolder for argument 25, which is a separate value from the
     * Dispatchers.getMain() result at argument 57.
     */
    private final javax.inject.Provider wifiState;
    /**
     * Cast to PermissionManager and passed as argument 8, the last of the six PermissionManager
     * slots.
     */
    private final javax.inject.Provider watchConnection;
    /**
     * Cast to WatchApiImpl and passed as argument 21.
     */
    private final javax.inject.Provider watchInfo;

    /**
     * Each parameter that get() reads sits at the same position as the SetupStepFactory2 argument
     * it feeds, which is not the alphabetical order of the fields. Because every parameter is a
     * raw Provider, a swap still compiles. It fails only in get() as a ClassCastException, or not
     * at all when both casts match. For example, swapping bluetoothScanner and pairingRepository,
     * both cast to PermissionManager, silently exchanges arguments 3 and 4.
     */
    public SetupSessionFactory(javax.inject.Provider sessionState, javax.inject.Provider setupConfig, javax.inject.Provider bluetoothScanner, javax.inject.Provider pairingRepository, javax.inject.Provider accountRepository, javax.inject.Provider cdmRepository, javax.inject.Provider cdmDiscovery, javax.inject.Provider watchConnection, javax.inject.Provider deviceInfo, javax.inject.Provider phoneSwitch, javax.inject.Provider notificationAccess, javax.inject.Provider lockScreen, javax.inject.Provider settingsStore, javax.inject.Provider appInstaller, javax.inject.Provider batteryOptimizer, javax.inject.Provider permissionState, javax.inject.Provider syncConsent, javax.inject.Provider gmsCheckIn, javax.inject.Provider restoreHandler, javax.inject.Provider connectionClient, javax.inject.Provider watchInfo, javax.inject.Provider cdmAssociation, javax.inject.Provider clockState, javax.inject.Provider audioRouter, javax.inject.Provider wifiState, javax.inject.Provider oemState, javax.inject.Provider esimState, javax.inject.Provider enterpriseApi, javax.inject.Provider adapterSource, javax.inject.Provider carrierProvider, javax.inject.Provider armedState, javax.inject.Provider contextProvider, javax.inject.Provider deviceSetup, javax.inject.Provider orientationState, javax.inject.Provider assistantState, javax.inject.Provider otaState, javax.inject.Provider restoreState, javax.inject.Provider appOps, javax.inject.Provider carrierSource, javax.inject.Provider esimCarrier, javax.inject.Provider ruleState, javax.inject.Provider pinState, javax.inject.Provider brokerSource, javax.inject.Provider pairingState, javax.inject.Provider permissionSource, javax.inject.Provider permissionGate, javax.inject.Provider driveState, javax.inject.Provider emailState, javax.inject.Provider storageState, javax.inject.Provider locationState, javax.inject.Provider mapsState, javax.inject.Provider calendarState, javax.inject.Provider packageManagerSource, javax.inject.Provider contactsState, javax.inject.Provider smsState, javax.inject.Provider phoneState, javax.inject.Provider callState, javax.inject.Provider assistantSource, javax.inject.Provider wearableState) {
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
     * Every call repeats all 55 provider lookups and constructs a new SetupStepFactory2. Whether
     * the dependencies inside it are shared depends on how each provider is bound. Java evaluates
     * arguments left to right, so sessionState is asked first and wearableState last. A provider
     * that throws stops every provider to its right from being called.
     */
    @Override
    public final Object get() {
        // The type each provider yields is fixed by the cast at its argument site, not by the
        // field name. For example, phoneSwitch supplies the ReportingConsentManager and clockState
        // supplies the SettingManager. Every provider only has its result cast.
        javax.inject.Provider sessionState = this.sessionState;
        javax.inject.Provider setupConfig = this.setupConfig;
        javax.inject.Provider bluetoothScanner = this.bluetoothScanner;
        javax.inject.Provider pairingRepository = this.pairingRepository;
        javax.inject.Provider accountRepository = this.accountRepository;
        javax.inject.Provider cdmRepository = this.cdmRepository;
        javax.inject.Provider cdmDiscovery = this.cdmDiscovery;
        javax.inject.Provider watchConnection = this.watchConnection;
        javax.inject.Provider deviceInfo = this.deviceInfo;
        javax.inject.Provider phoneSwitch = this.phoneSwitch;
        javax.inject.Provider notificationAccess = this.notificationAccess;
        javax.inject.Provider lockScreen = this.lockScreen;
        javax.inject.Provider settingsStore = this.settingsStore;
        javax.inject.Provider appInstaller = this.appInstaller;
        javax.inject.Provider batteryOptimizer = this.batteryOptimizer;
        javax.inject.Provider permissionState = this.permissionState;
        javax.inject.Provider gmsCheckIn = this.gmsCheckIn;
        javax.inject.Provider restoreHandler = this.restoreHandler;
        javax.inject.Provider connectionClient = this.connectionClient;
        javax.inject.Provider watchInfo = this.watchInfo;
        javax.inject.Provider cdmAssociation = this.cdmAssociation;
        javax.inject.Provider clockState = this.clockState;
        javax.inject.Provider audioRouter = this.audioRouter;
        javax.inject.Provider wifiState = this.wifiState;
        javax.inject.Provider esimState = this.esimState;
        javax.inject.Provider enterpriseApi = this.enterpriseApi;
        javax.inject.Provider carrierProvider = this.carrierProvider;
        javax.inject.Provider armedState = this.armedState;
        javax.inject.Provider contextProvider = this.contextProvider;
        javax.inject.Provider deviceSetup = this.deviceSetup;
        javax.inject.Provider orientationState = this.orientationState;
        javax.inject.Provider assistantState = this.assistantState;
        javax.inject.Provider otaState = this.otaState;
        javax.inject.Provider restoreState = this.restoreState;
        javax.inject.Provider appOps = this.appOps;
        javax.inject.Provider carrierSource = this.carrierSource;
        javax.inject.Provider esimCarrier = this.esimCarrier;
        javax.inject.Provider ruleState = this.ruleState;
        javax.inject.Provider pinState = this.pinState;
        javax.inject.Provider brokerSource = this.brokerSource;
        javax.inject.Provider pairingState = this.pairingState;
        javax.inject.Provider permissionSource = this.permissionSource;
        javax.inject.Provider permissionGate = this.permissionGate;
        javax.inject.Provider driveState = this.driveState;
        javax.inject.Provider emailState = this.emailState;
        javax.inject.Provider storageState = this.storageState;
        javax.inject.Provider locationState = this.locationState;
        javax.inject.Provider mapsState = this.mapsState;
        javax.inject.Provider calendarState = this.calendarState;
        javax.inject.Provider packageManagerSource = this.packageManagerSource;
        javax.inject.Provider contactsState = this.contactsState;
        javax.inject.Provider smsState = this.smsState;
        javax.inject.Provider phoneState = this.phoneState;
        javax.inject.Provider assistantSource = this.assistantSource;
        // The default-adapter lookup runs twice, once for each of two constructor slots. Both
        // slots get their value through dagger.internal.Preconditions.checkNotNullFromProvides, just like the two Dispatchers values.
        javax.inject.Provider wearableState = this.wearableState;
        // The Bluetooth adapter and the two dispatchers come from static sources, null-checked, not from the held providers.
        return new SetupStepFactory2((SetupState) sessionState.get(), (WifiSyncManager) setupConfig.get(), (PermissionManager) bluetoothScanner.get(), (PermissionManager) pairingRepository.get(), (PermissionManager) accountRepository.get(), (PermissionManager) cdmRepository.get(), (PermissionManager) cdmDiscovery.get(), (PermissionManager) watchConnection.get(), (WifiSyncManager) deviceInfo.get(), (ReportingConsentManager) phoneSwitch.get(), (WifiSyncManager) notificationAccess.get(), (CloudSyncManager) lockScreen.get(), (ScanController) settingsStore.get(), (CompanionDeviceAssociator) appInstaller.get(), (BondCreator) batteryOptimizer.get(), (BondHelper) permissionState.get(), dagger.internal.Preconditions.checkNotNullFromProvides(BluetoothAdapterHolder.INSTANCE.getAdapter()), (TimeSyncManager) gmsCheckIn.get(), (SetupChannelController) restoreHandler.get(), (ConnectionClient) connectionClient.get(), (WatchApiImpl) watchInfo.get(), (LockScreenController) cdmAssociation.get(), (SettingManager) clockState.get(), (AuditRecorder) audioRouter.get(), (MainDispatcherHolder) wifiState.get(), dagger.internal.Preconditions.checkNotNullFromProvides(Dispatchers.getIO()), (InvisibleActivityProvider) esimState.get(), (EnterpriseApi) enterpriseApi.get(), dagger.internal.Preconditions.checkNotNullFromProvides(BluetoothAdapterHolder.INSTANCE.getAdapter()), (StyleConfiguration) carrierProvider.get(), (MessageSender) armedState.get(), (Context) contextProvider.get(), (LocationConsentChecker) deviceSetup.get(), (EventLoggerFactory) orientationState.get(), (ChinaPersistentServiceStarter) assistantState.get(), (CallEventListener) otaState.get(), (PermissionSyncCallback) restoreState.get(), (zzaou) appOps.get(), (CdmConfiguration) carrierSource.get(), (CarrierConfig) esimCarrier.get(), (MessageListenerRegistry) ruleState.get(), (FrpStatusManager) pinState.get(), (ConnectionManager) brokerSource.get(), (TetherConfigManager) pairingState.get(), (GooglePayController) permissionSource.get(), (GoogleAssistantIntentProvider) permissionGate.get(), (TransferController) driveState.get(), (ExitSetupManager) emailState.get(), (DataSyncCompletionManager) storageState.get(), (SessionComponent) locationState.get(), (LocaleUpdater) mapsState.get(), (RestoreStatusMessageClient) calendarState.get(), (PackageManager) packageManagerSource.get(), (ConnectionTypeModel) contactsState.get(), (WatchSetupStatusModel) smsState.get(), (ConnectionRestrictionsManager) phoneState.get(), dagger.internal.Preconditions.checkNotNullFromProvides(Dispatchers.getMain()), (ThemeSource) assistantSource.get(), (ConsentManager) wearableState.get());
    }
}
