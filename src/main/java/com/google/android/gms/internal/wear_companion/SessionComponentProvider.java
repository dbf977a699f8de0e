package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.di.PackageManagerProvider;

import com.google.android.libraries.wear.companion.esim.carrier.ProfileMetadata;

public final class SessionComponentProvider implements zzhkw {
    private final zzijt scopeProvider;

    private final zzijt carrierRepositoryProvider;

    private final zzijt clockProvider;

    private final zzijt timerProvider;

    private final zzijt esimApiProvider;

    private final zzijt tokenStoreProvider;

    private final zzijt callbackProvider;

    private final zzijt profileCarrierProvider;

    private final zzijt telephonyManagerSourceProvider;

    private final zzijt packageManagerProvider;

    private final zzijt executorProvider;

    private final zzijt notifierProvider;

    private final zzijt contextProvider;

    private final zzijt connectorProvider;

    private final zzijt loggerProvider;

    private final zzijt preferenceStoreProvider;

    private final zzijt analyticsProvider;

    /**
     * Arguments are stored strictly by position: the nth parameter fills the nth field, and zzb
     * hands the resolved values to ProvisioningFlowFactory in that same order. Only position
     * matters.
     */
    public SessionComponentProvider(zzijt emitterHolder, zzijt capabilityEmitter, zzijt eventEmissionConfig, zzijt feature, zzijt esimPreferences, zzijt esimOpcCommunicator, zzijt sendDeleteProfileOperation, zzijt sendSetNicknameOperation, zzijt sendSwitchProfileOperation, zzijt toggleProfileOperation, zzijt sendDownloadRequest, zzijt sendEnableProfileOperation, zzijt emitCapabilities, zzijt sendRequest, zzijt deviceChallengeChannel, zzijt batchChallengeOperation, zzijt sendDowngradeOperation) {
        this.scopeProvider = emitterHolder;
        this.carrierRepositoryProvider = capabilityEmitter;
        this.clockProvider = eventEmissionConfig;
        this.timerProvider = feature;
        this.esimApiProvider = esimPreferences;
        this.tokenStoreProvider = esimOpcCommunicator;
        this.callbackProvider = sendDeleteProfileOperation;
        this.profileCarrierProvider = sendSetNicknameOperation;
        this.telephonyManagerSourceProvider = sendSwitchProfileOperation;
        this.packageManagerProvider = toggleProfileOperation;
        this.executorProvider = sendDownloadRequest;
        this.notifierProvider = sendEnableProfileOperation;
        this.contextProvider = emitCapabilities;
        this.connectorProvider = sendRequest;
        this.loggerProvider = deviceChallengeChannel;
        this.preferenceStoreProvider = batchChallengeOperation;
        this.analyticsProvider = sendDowngradeOperation;
    }

    @Override
    public final ProvisioningFlowFactory zzb() {
        // WindowHelperProvider, MainScopeFactory, IoScopeFactory, TelephonyManagerProvider and
        // PackageManagerProvider are cast as providers, so only those exact implementations work.
        // The other providers have their produced value cast instead. Either mismatch throws
        // ClassCastException at this call.
        QrCameraImpl qrCameraImpl = ((WindowHelperProvider) scopeProvider).zzb();
        EsimCommunicator esimCommunicator = (EsimCommunicator) carrierRepositoryProvider.zzb();
        MainDispatcherHolder clockHolder = ((MainScopeFactory) clockProvider).zzb();
        IoDispatcherHolder timerHolder = ((IoScopeFactory) timerProvider).zzb();
        EsimSessionApi esimApi = (EsimSessionApi) esimApiProvider.zzb();
        ChannelHolder tokenStore = (ChannelHolder) tokenStoreProvider.zzb();
        ProfileStore sendDeleteProfileOperation = (ProfileStore) callbackProvider.zzb();
        ProfileMetadata sendSetNicknameOperation = (ProfileMetadata) this.profileCarrierProvider.zzb();
        TelephonyManager sendSwitchProfileOperation = ((TelephonyManagerProvider) telephonyManagerSourceProvider).zzb();
        // This provider exposes getPackageManager rather than zzb.
        PackageManager toggleProfileOperation = ((PackageManagerProvider) packageManagerProvider).getPackageManager();
        com.google.common.util.concurrent.ListeningExecutorService sendDownloadRequest = (com.google.common.util.concurrent.ListeningExecutorService) executorProvider.zzb();
        EsimCarrierApi notifierEmitter = (EsimCarrierApi) notifierProvider.zzb();
        Context context = (Context) contextProvider.zzb();
        CarrierConnector carrierConnector = (CarrierConnector) connectorProvider.zzb();
        Clock clock = (Clock) loggerProvider.zzb();
        EventLoggerFactory eventLoggerFactory = (EventLoggerFactory) preferenceStoreProvider.zzb();
        StepViewFactory stepViewFactory = (StepViewFactory) analyticsProvider.zzb();
        // The seventeen arguments follow the field order set in the constructor.
        return new ProvisioningFlowFactory(qrCameraImpl, esimCommunicator, clockHolder, timerHolder, esimApi, tokenStore, sendDeleteProfileOperation, sendSetNicknameOperation, sendSwitchProfileOperation, toggleProfileOperation, sendDownloadRequest, notifierEmitter, context, carrierConnector, clock, eventLoggerFactory, stepViewFactory);
    }
}
